/*
 * Stands in for the textbook's EasySound class, which no registry serves: it loads a WAV file
 * and plays it through javax.sound.sampled.
 */

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class EasySound{

    private Clip clip;

    public EasySound(String fileName){
        try{
            clip = AudioSystem.getClip();
            clip.open(AudioSystem.getAudioInputStream(new File(fileName)));
        }catch(IOException | LineUnavailableException | UnsupportedAudioFileException e){
            System.err.println("Cannot load "+fileName+": "+e);
        }
    }

    /**
     * Starts the sound and returns at once.
     */
    public void play(){
        if(clip != null){
            clip.start();
        }
    }
}
