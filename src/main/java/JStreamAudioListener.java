import com.elantts.tts.jsapi.ElanAudioListener;

import java.io.IOException;
import java.io.OutputStream;

import javax.speech.AudioException;

/**
* Audio listener writing the raw audio bytes of the speech to a stream
*/
public class JStreamAudioListener implements ElanAudioListener
{
    private OutputStream mStream;
    private IOException mError;

    /** Write the next audio bytes to the stream
     * @param stream
     */
    public synchronized void open(OutputStream stream)
    {
        mStream = stream;
        mError = null;
    }//open

    /** Write the audio bytes to the open stream, if any
     */
    public synchronized void audioBytes(byte[] bytes, int offset, int length)
    {
        if (mStream == null || mError != null)
            return;
        try {
            mStream.write(bytes, offset, length);
        } catch (IOException ex) {
            mError = ex;
        }
    }//audioBytes

    /** Close the stream
     * @throws AudioException if an error occurred writing the audio bytes or closing the stream
     */
    public synchronized void close() throws AudioException
    {
        if (mStream == null)
            return;
        try {
            mStream.close();
        } catch (IOException ex) {
            if (mError == null)
                mError = ex;
        }
        mStream = null;
        if (mError != null)
            throw new AudioException(mError.toString());
    }//close
}//JStreamAudioListener
