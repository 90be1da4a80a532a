/*
 * STAND-IN for the Elan speech engine's audio listener, written for this sample: JSAPI 1.0's
 * javax.speech.AudioListener carries no audio, so this one receives the engine's PCM bytes.
 */
package com.elantts.tts.jsapi;

import javax.speech.AudioListener;

/**
 * Listener added to a synthesizer's AudioManager, that receives the raw PCM bytes it synthesizes
 */
public interface ElanAudioListener extends AudioListener
{
    /** Receives length PCM bytes of the array, from offset, in the voice's ElanVoice.getAudioFormat()
     */
    void audioBytes(byte[] bytes, int offset, int length);
}//ElanAudioListener
