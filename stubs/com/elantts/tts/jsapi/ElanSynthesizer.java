/*
 * STAND-IN for the Elan speech engine's synthesizer, written for this sample: FreeTTS's JSAPI
 * synthesizer does the speech and fires the JSAPI events, and the PCM bytes it synthesizes go to
 * the ElanAudioListeners of its AudioManager instead of a sound card.
 */
package com.elantts.tts.jsapi;

import com.sun.speech.engine.BaseAudioManager;
import com.sun.speech.freetts.audio.NullAudioPlayer;
import com.sun.speech.freetts.jsapi.FreeTTSSynthesizer;
import com.sun.speech.freetts.jsapi.FreeTTSSynthesizerModeDesc;

import javax.speech.synthesis.SynthesizerProperties;

/**
 * Synthesizer of one voice, handing its audio to its audio listeners
 */
public class ElanSynthesizer extends FreeTTSSynthesizer
{
    /** Synthesizer of the mode's voice, which must not be loaded yet
     * @param mode
     */
    public ElanSynthesizer(FreeTTSSynthesizerModeDesc mode)
    {
        super(mode);
        final ElanAudioManager anAudioManager = new ElanAudioManager();
        audioManager = anAudioManager;
        ((ElanVoice) mode.getVoices()[0]).getVoice().setAudioPlayer(new NullAudioPlayer() {
            public boolean write(byte[] bytes, int offset, int length) {
                anAudioManager.audioBytes(bytes, offset, length);
                return true;
            }
        });
    }

    /** Properties in every engine state, deallocated included
     */
    public SynthesizerProperties getSynthesizerProperties()
    {
        return (SynthesizerProperties) getEngineProperties();
    }//getSynthesizerProperties

    /**
     * Audio manager passing audio bytes to its ElanAudioListeners
     */
    static class ElanAudioManager extends BaseAudioManager
    {
        /** Passes the bytes to each ElanAudioListener
         */
        void audioBytes(byte[] bytes, int offset, int length)
        {
            for (Object aListener : listeners.toArray()) {
                if (aListener instanceof ElanAudioListener)
                    ((ElanAudioListener) aListener).audioBytes(bytes, offset, length);
            }
        }//audioBytes
    }//ElanAudioManager
}//ElanSynthesizer
