import com.elantts.tts.jsapi.ElanAudioListener;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
* Audio listener playing the audio bytes of the speech on the sound card
*/
public class JSoundCardAudioListener implements ElanAudioListener
{
    private SourceDataLine mLine;

    /** Open the sound card line playing the audio format, closing the previous one
     * @param format
     * @throws LineUnavailableException if the sound card has no line for the format
     */
    public synchronized void setFormat(AudioFormat format) throws LineUnavailableException
    {
        if (mLine != null)
            mLine.close();
        mLine = null;
        SourceDataLine aLine;
        try {
            aLine = AudioSystem.getSourceDataLine(format);
        } catch (IllegalArgumentException ex) {//no mixer supports the line
            throw new LineUnavailableException(ex.getMessage());
        }
        aLine.open(format);
        aLine.start();
        mLine = aLine;
    }//setFormat

    /** Play the audio bytes
     */
    public synchronized void audioBytes(byte[] bytes, int offset, int length)
    {
        if (mLine != null)
            mLine.write(bytes, offset, length);
    }//audioBytes
}//JSoundCardAudioListener
