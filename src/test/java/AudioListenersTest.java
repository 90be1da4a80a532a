import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.speech.AudioException;

import org.junit.Test;

/**
* Error paths of the program's audio listeners
*/
public class AudioListenersTest
{
    /** A failed write to the pcm file is reported when it is closed */
    @Test(expected = AudioException.class)
    public void streamCloseReportsWriteError() throws Exception
    {
        JStreamAudioListener aListener = new JStreamAudioListener();
        aListener.open(new OutputStream() {
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        aListener.audioBytes(new byte[4], 0, 4);
        aListener.close();
    }//streamCloseReportsWriteError

    /** A format that no mixer plays gives LineUnavailableException, which the caller catches */
    @Test(expected = LineUnavailableException.class)
    public void soundCardWithoutLine() throws Exception
    {
        new JSoundCardAudioListener().setFormat(
            new AudioFormat(new AudioFormat.Encoding("NONE"), 8000, 16, 1, 2, 8000, true));
    }//soundCardWithoutLine
}//AudioListenersTest
