/*
 * STAND-IN for the Elan speech engine's voice, written for this sample: the JSAPI voice of one
 * FreeTTS voice, which does the speech.
 */
package com.elantts.tts.jsapi;

import com.sun.speech.freetts.en.us.CMUDiphoneVoice;
import com.sun.speech.freetts.jsapi.FreeTTSVoice;

import java.io.DataInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioFormat;

/**
 * JSAPI voice of a FreeTTS diphone voice
 */
public class ElanVoice extends FreeTTSVoice
{
    /** Voice speaking through the given FreeTTS voice
     * @param freettsVoice
     */
    public ElanVoice(CMUDiphoneVoice freettsVoice)
    {
        super(freettsVoice, null);
    }

    /** Format of the PCM bytes this voice produces: 16-bit signed big-endian mono at the rate
     * of its diphone database, which is read without loading the voice
     */
    public AudioFormat getAudioFormat()
    {
        try (DataInputStream in = new DataInputStream(((CMUDiphoneVoice) getVoice()).getDatabase().openStream())) {
            //---- the database starts with its magic number and version, then the sample rate
            in.readInt();
            in.readInt();
            return new AudioFormat(in.readInt(), 16, 1, true, true);
        } catch (IOException ex) {
            throw new IllegalStateException("Unreadable database of voice " + getName(), ex);
        }
    }//getAudioFormat
}//ElanVoice
