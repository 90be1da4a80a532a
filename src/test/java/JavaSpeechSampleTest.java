import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
* The program's jobs, through its own window, with the stand-in engine installed in a temporary
* user.home
*/
public class JavaSpeechSampleTest
{
    private static final File HOME;

    static {//before JavaSpeechSample and Central read user.home
        try {
            HOME = Files.createTempDirectory("home").toFile();
            Files.copy(Paths.get("stubs", "speech.properties"), new File(HOME, "speech.properties").toPath());
        } catch (Exception ex) {
            throw new ExceptionInInitializerError(ex);
        }
        System.setProperty("user.home", HOME.getPath());
    }

    private JavaSpeechSample mApp = new JavaSpeechSample();
    private BorderLayout mLayout = (BorderLayout) ((JPanel) mApp.getContentPane().getComponent(0)).getLayout();
    private JComboBox mVoices = (JComboBox) mLayout.getLayoutComponent(BorderLayout.NORTH);

    /** The voice list shows the engine's voices */
    @Test
    public void listsVoices()
    {
        assertEquals(2, mVoices.getItemCount());
        assertEquals("kevin", mVoices.getItemAt(0).toString());
        assertEquals("kevin16", mVoices.getItemAt(1).toString());
    }//listsVoices

    /** Speak with kevin, kevin16, then kevin again: each speech is written whole */
    @Test
    public void speaksWithEachVoice() throws Exception
    {
        ((JTextArea) mLayout.getLayoutComponent(BorderLayout.CENTER)).setText("Hello world.");
        byte[] kevin = speak(0);
        byte[] kevin16 = speak(1);
        assertTrue(kevin.length > 8000 && kevin16.length > 1.5 * kevin.length);
        assertArrayEquals(kevin, speak(0));
    }//speaksWithEachVoice

    /** Select the voice, click Speak, wait for one more "speak END" and give the file's bytes */
    private byte[] speak(final int voice) throws Exception
    {
        JTextArea end = (JTextArea) mLayout.getLayoutComponent(BorderLayout.EAST);
        int ends = end.getText().split("speak END", -1).length;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                mVoices.setSelectedIndex(voice);
                ((JButton) mLayout.getLayoutComponent(BorderLayout.SOUTH)).doClick();
            }
        });
        for (int i = 0; i < 600 && end.getText().split("speak END", -1).length == ends; i++)
            Thread.sleep(100);
        assertEquals(ends + 1, end.getText().split("speak END", -1).length);
        byte[] pcm = Files.readAllBytes(new File(HOME, "test_jsapi.pcm").toPath());
        assertEquals(0, pcm.length % 2);
        return pcm;
    }//speak
}//JavaSpeechSampleTest
