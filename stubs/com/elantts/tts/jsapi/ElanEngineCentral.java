/*
 * STAND-IN for the Elan speech engine's JSAPI registration, written for this sample: it lists one
 * synthesizer mode per FreeTTS kevin voice, which does the speech. javax.speech.Central finds it
 * through stubs/speech.properties.
 */
package com.elantts.tts.jsapi;

import com.sun.speech.freetts.Voice;
import com.sun.speech.freetts.en.us.CMUDiphoneVoice;
import com.sun.speech.freetts.en.us.cmu_us_kal.KevinVoiceDirectory;
import com.sun.speech.freetts.jsapi.FreeTTSSynthesizerModeDesc;

import java.util.Locale;

import javax.speech.Engine;
import javax.speech.EngineCentral;
import javax.speech.EngineException;
import javax.speech.EngineList;
import javax.speech.EngineModeDesc;

/**
 * Engine central of the Elan speech engine
 */
public class ElanEngineCentral implements EngineCentral
{
    /** One mode a voice, named after it, matching the required mode
     * @param require
     */
    public EngineList createEngineList(EngineModeDesc require)
    {
        EngineList list = new EngineList();
        for (Voice aVoice : new KevinVoiceDirectory().getVoices()) {
            ElanSynthesizerModeDesc aMode = new ElanSynthesizerModeDesc((CMUDiphoneVoice) aVoice);
            if (require == null || aMode.match(require))
                list.addElement(aMode);
        }
        return list;
    }//createEngineList

    /**
     * Synthesizer mode of one voice
     */
    public static class ElanSynthesizerModeDesc extends FreeTTSSynthesizerModeDesc
    {
        /** Mode of the given FreeTTS voice
         * @param freettsVoice
         */
        public ElanSynthesizerModeDesc(CMUDiphoneVoice freettsVoice)
        {
            super("Elan Speech", freettsVoice.getName(), Locale.US);
            addVoice(new ElanVoice(freettsVoice));
        }

        /** Creates a synthesizer of this mode, on a fresh FreeTTS voice: a FreeTTS voice serves
         * one synthesizer only
         */
        public Engine createEngine() throws EngineException
        {
            for (Voice aVoice : new KevinVoiceDirectory().getVoices()) {
                if (aVoice.getName().equals(getModeName()))
                    return new ElanSynthesizer(new ElanSynthesizerModeDesc((CMUDiphoneVoice) aVoice));
            }
            throw new EngineException("No voice " + getModeName());
        }//createEngine
    }//ElanSynthesizerModeDesc
}//ElanEngineCentral
