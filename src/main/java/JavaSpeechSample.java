/*
 * Lets the user pick one of the installed JSAPI speech synthesizers from a combo box, type text
 * and press Speak to have it spoken. The constructor builds the Swing UI, creates the listener
 * objects once and fills the combo with every synthesizer mode that Central reports. Pressing
 * Speak loads the selected mode only when it differs from the current one, allocating a new engine
 * with the sound-card and file audio listeners attached, then opens the target file and queues the
 * text. Speakable events append START and END markers to the side panes, and the end event closes
 * the file stream; engine events are only logged to the console.
 */
import com.elantts.tts.jsapi.ElanVoice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Enumeration;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.speech.AudioException;
import javax.speech.Central;
import javax.speech.EngineErrorEvent;
import javax.speech.EngineEvent;
import javax.speech.EngineException;
import javax.speech.EngineList;
import javax.speech.synthesis.SpeakableEvent;
import javax.speech.synthesis.SpeakableListener;
import javax.speech.synthesis.Synthesizer;
import javax.speech.synthesis.SynthesizerEvent;
import javax.speech.synthesis.SynthesizerListener;
import javax.speech.synthesis.SynthesizerModeDesc;
import javax.speech.synthesis.SynthesizerProperties;
import javax.speech.synthesis.Voice;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
* Simple TTS application using JSAPI
* -Select a voice
* -Speak text
*/
public class JavaSpeechSample extends javax.swing.JFrame 
{
    /**
     * Computed once when the class loads: with user.home set to /home/u on a system whose
     * separator is a slash, this is /home/u/test_jsapi.pcm, and every Speak rewrites that same
     * file.
     */
    private static String DEFAULT_TARGET_FILE = System.getProperty("user.home") + File.separator + "test_jsapi.pcm";

    private JComboBox voiceList;
    private JTextArea text; 
    private JTextArea start;  
    private JTextArea end;

    /**
     * The mode behind mSynth, compared by SpeakText to decide whether a new engine must be
     * created; null until the first successful load or after a failed one.
     */
    private ModeItem mSelectedMode;
    private Synthesizer mSynth;
    private SpeakableListener mSpeakableListener;
    private SynthesizerListener mSynthesizerListener;
    /**
     * Both audio listeners are created once in the constructor and re-registered on each newly
     * created engine in LoadVoice, so they outlive any single synthesizer.
     */
    JSoundCardAudioListener mSoundCardListener;// SOUND CARD
    JStreamAudioListener mStreamListener;// FILE
    
    
    /** Main
    *    -Create Frame
    *    -Show Frame
    */
    public static void main(String[] args) 
    {
        JavaSpeechSample app = new JavaSpeechSample();
        app.show();
    }//main
    

    /** CONSTRUCTOR
    * init UI
    * setup listeners
    * get available voices
    */
    public JavaSpeechSample() 
    {
        super("Elan Speech JSAPI Sample");

        // Must run before Enumerate, which adds items to voiceList and would fail on a null combo
        // box.
        initComponents();
        
        mSpeakableListener=new TtsSpeakableListener();
        mSynthesizerListener=new TtsSynthesizerListener();
        mSoundCardListener=new JSoundCardAudioListener();
        mStreamListener=new JStreamAudioListener();
        
        // No engine is created here; the first synthesizer is only created and allocated when
        // Speak is first pressed.
        Enumerate();
        
        System.out.println("Target file:\n   " + DEFAULT_TARGET_FILE);
    }

    /** enumerate available synthesizers
     * 
     */        
    public void Enumerate()
    {
        EngineList SynthesizerList=null;
	try{
            // Passing null as the required mode asks Central for every synthesizer it knows about.
            SynthesizerList = Central.availableSynthesizers(null);
        }
        catch(Exception e){
            System.out.println("Unable to liste available synthesizer ("+e.getMessage()+")");
            // Exiting here means SynthesizerList is never null below; an empty list just leaves
            // the combo box empty.
            System.exit(1);
        }	    

        Enumeration e = SynthesizerList.elements();

        while (e.hasMoreElements()) {
            // Each mode is wrapped so the combo shows its mode name while SpeakText can still get
            // the full descriptor back.
            voiceList.addItem(new ModeItem((SynthesizerModeDesc) e.nextElement()));
        }        
    }//Enumerate
        
    
    /** create selected voice and set it up
     * @param newMode
     */        
    protected void LoadVoice(ModeItem newMode) 
    {//---- Create selected voice 
        // The previous engine is released before a new one is created; if deallocation fails the
        // error is printed and loading continues anyway.
        if (mSynth != null) {
            try {
                // Deallocate the engine.
                mSynth.deallocate();
            } catch (EngineException exc) {
                System.err.println("DEALLOCATING - " + mSynth + "...");
                exc.printStackTrace();
                System.err.println(mSynth + " DEALLOCATED");
            }
        }//if(engine)

        // This is set before the engine is created. If creation or allocation throws, it is cleared
        // with mSynth below, so that SpeakText speaks nothing and loads this mode again next time.
        mSelectedMode = newMode;
        
        try {
            // The returned engine is not yet allocated, so listeners can be attached before any
            // allocation events are fired.
            mSynth = Central.createSynthesizer(mSelectedMode.getSynthesizerModeDesc());
            
            //The library Elan speech engine need the audio format to 
            //feed the speaker soundcard
            try{
                SynthesizerProperties someSynthesizerProperties = mSynth.getSynthesizerProperties();
                Voice aVoice = someSynthesizerProperties.getVoice();
                // The cast relies on the engine returning an ElanVoice, whose audio format the
                // sound-card listener needs before it is registered.
                ElanVoice anElanVoice = (ElanVoice)aVoice;
                AudioFormat anAudioFormat = anElanVoice.getAudioFormat();
                
                mSoundCardListener.setFormat(anAudioFormat);
                mSynth.getAudioManager().addAudioListener(mSoundCardListener);
            }
            catch(LineUnavailableException ex)
            {
                // When this happens the sound-card listener is left unregistered, but the file
                // listener below is still attached, so output still reaches the target file.
                System.err.println("UNABLE TO PLAY TEXT, ONLY FILE WILL BE AVAILABLE");
                ex.printStackTrace();
            }
           
           mSynth.getAudioManager().addAudioListener(mStreamListener);
           mSynth.addSpeakableListener(mSpeakableListener);
           // Registering the engine listener before allocate lets it report the allocating and
           // allocated events for this engine.
           mSynth.addEngineListener(mSynthesizerListener);
           mSynth.allocate();           
        } catch (EngineException exc) {
            exc.printStackTrace();
            mSelectedMode = null;
            mSynth = null;
        }
    }//LoadVoice    
    
    /**
     * Speak dedicated text. 
     *  Writing it into output sound file
     */
    public void SpeakText() 
    { 
        ModeItem newMode = (ModeItem) voiceList.getSelectedItem();
        // Only happens when Enumerate found no synthesizers, since adding the first item to a
        // JComboBox selects it.
        if(newMode == null)//no synthesizer installed
            return;
        // ModeItem does not override equals, so this is an identity test: picking the same combo
        // entry again reuses the engine, and a null mSelectedMode after a failed load always
        // triggers a reload.
        if(!newMode.equals(mSelectedMode))
        {
            LoadVoice(newMode);
        }
        
        try{
            //Create the target file in the StreamListener
            mStreamListener.open(new FileOutputStream(DEFAULT_TARGET_FILE));
        }
        catch(FileNotFoundException ex)
        {
            ex.printStackTrace();
        }
        
        if(mSynth !=null)
            mSynth.speakPlainText(text.getText(), null);
    }//SpeakText

    /** Create UI
    *    - voice selection combo box
    *    - text input area
    *    - speak start text area
    *    - speak end text area
    *    - Speak button
     */
    public void initComponents() 
    {
        //----Creation
        voiceList = new JComboBox();
        JButton buttonSpeak = new JButton("Speak");
        // Lets Alt+S press the button from the keyboard.
        buttonSpeak.setMnemonic(KeyEvent.VK_S);
        buttonSpeak.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent e) {
                SpeakText();
            }
        });

        // The start and end panes act as logs that TtsSpeakableListener appends to, one line per
        // spoken item.
        start = new JTextArea(5, 10);
        start.setBackground(java.awt.Color.blue);
        start.setForeground(java.awt.Color.cyan);
        start.setBorder(BorderFactory.createRaisedBevelBorder());

        end = new JTextArea(5, 10);
        end.setBackground(java.awt.Color.blue);
        end.setForeground(java.awt.Color.pink);
        end.setBorder(BorderFactory.createRaisedBevelBorder());

        text = new JTextArea(5, 30);
        text.setBorder(BorderFactory.createRaisedBevelBorder());
        text.setLineWrap(true);

        JPanel pane = new JPanel();
        // Insets are top 30, left 30, bottom 10, right 30 pixels around the whole layout.
        pane.setBorder(BorderFactory.createEmptyBorder(30, 30, 10, 30));

        //----Layout
        pane.setLayout(new BorderLayout());
        pane.add(voiceList, BorderLayout.NORTH);
        pane.add(text, BorderLayout.CENTER);
        pane.add(buttonSpeak, BorderLayout.SOUTH);
        pane.add(start, BorderLayout.WEST);
        pane.add(end, BorderLayout.EAST);

        getContentPane().add(pane, BorderLayout.CENTER);

        // Closing the window ends the process directly without deallocating the current engine.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        // Sizes the frame to the preferred sizes of the five components laid out above.
        pack();
    }//initComponents

    /**
     * Registered on every engine in LoadVoice, it marks each spoken item in the side panes and
     * ends the file output when speaking finishes.
     */
    public class TtsSpeakableListener implements SpeakableListener 
    {
        public void markerReached(SpeakableEvent speakableevent) 
        {
        }

        public void speakableStarted(SpeakableEvent speakableevent) {
            start.append("\n" + "speak START");
            System.out.println("<< speakableStarted >> Source = " + speakableevent.getSource());
        }

        public void speakableCancelled(SpeakableEvent speakableevent) {
            System.out.println("<< speakableCancelled >> Source = " + speakableevent.getSource());
        }

        /**
         * Closing here pairs with the open in SpeakText, so each Speak press produces one complete
         * file once its text has been spoken.
         */
        public void speakableEnded(SpeakableEvent speakableevent) {
            end.append("\n" + "speak END");
            System.out.println("<< speakableEnded >> Source = " + speakableevent.getSource());
            
            try{//We close the audio stream listener for the file encoding
                mStreamListener.close();
            }
            catch(AudioException ex)
            {//AudioException if an error occurred writing the pcm file audio bytes.
                ex.printStackTrace();
            }
        }

        public void speakablePaused(SpeakableEvent speakableevent) {
            System.out.println("<< speakablePaused >> Source = " + speakableevent.getSource());
        }

        public void speakableResumed(SpeakableEvent speakableevent) {
            System.out.println("<< speakableResumed >> Source = " + speakableevent.getSource());
        }

        public void topOfQueue(SpeakableEvent speakableevent) {
            System.out.println("<< topOfQueue >> Source = " + speakableevent.getSource());
        }

        public void wordStarted(SpeakableEvent speakableevent) {
        }

    }//TtsSpeakableListener

    /** Synthesizer listener events
     * 
     */    
    public class TtsSynthesizerListener implements SynthesizerListener 
    {
        public void engineAllocated(EngineEvent engineevent) {
            System.out.println("<< engineAllocated >>");
        }

        public void engineAllocatingResources(EngineEvent engineevent) {
            System.out.println("<< engineAllocatingResources >>");
        }

        public void engineDeallocated(EngineEvent enginevent) {
            System.out.println("<< engineDeallocated >>");

        }

        public void engineDeallocatingResources(EngineEvent enginevent) {
            System.out.println("<< engineDeallocatingResources >>");
        }

        public void engineError(EngineErrorEvent engineerrorevent) {
            System.out.println("<< engineError >>");
            // The error carried by the event is printed to standard output rather than standard
            // error, alongside the other event logs.
            engineerrorevent.getEngineError().printStackTrace(System.out);
        }

        public void enginePaused(EngineEvent enginevent) {
            System.out.println("<< enginePaused >>");
        }

        public void engineResumed(EngineEvent enginevent) {
            System.out.println("<< engineResumed >>");
        }

        public void queueEmptied(SynthesizerEvent synthesizerevent) {
            System.out.println("<< queueEmptied >>");
        }

        public void queueUpdated(SynthesizerEvent synthesizerevent) {
            System.out.println("<< queueUpdated >>");
        }
    }//TtsSynthesizerListener
   
    //Component that manager a combo-box item
    public class ModeItem {

        private SynthesizerModeDesc mode;

        public ModeItem(SynthesizerModeDesc mode) {
            this.mode = mode;
        }

        public SynthesizerModeDesc getSynthesizerModeDesc() {
            return mode;
        }

        public String toString() {
            return mode.getModeName();
        }
    }//ModeItem
}//JavaSpeechSample
