/*
 * Plays applet audio clips stored by name; each clip is loaded from the code base with an ".au"
 * suffix. One foreground clip (ca) plays at a time, and starting another stops it. A separate
 * background clip (cb) loops until it is replaced or stopStack is called. playExclusive() keeps a
 * tick countdown in sw, which decSoundWait() lowers, and while it is above zero it drops requests
 * made without bpush.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Hashtable;

public class SoundProvider {

    Applet applet;
    Object lock = new Object();
    Hashtable sounds = new Hashtable();
    protected AudioClip ca = null;
    protected AudioClip cb = null;
    protected String sb = null;
    protected boolean bpush = true;
    protected int sw;

    public SoundProvider(Applet applet) {
        this.applet = applet;
        sw = 0;
    }

    public void addSound(String s) {
        AudioClip c = applet.getAudioClip(applet.getCodeBase(), s + ".au");
        sounds.put(s, c);
        c.play();
        c.stop();
    }

    public void play(String s) {
        AudioClip c = (AudioClip) sounds.get(s);
        if (c == null) {
            return;
        }
        // Only the foreground clip is stopped; the background loop in cb keeps playing.
        stop();
        ca = c;
        c.play();
    }

    public void playExclusive(String s, int delay, boolean bpush) {
        // The bpush parameter hides the field of the same name. A pushed request always plays and
        // restarts the countdown at delay.
        if (sw > 0 && !bpush) {
            return;
        }
        sw = delay;
        play(s);
    }

    public void decSoundWait() {
        if (sw > 0) {
            sw--;
        }
    }

    public void stop() {
        if (ca != null) {
            ca.stop();
        }
        ca = null;
    }

    public void loop(String s) {
        AudioClip c = (AudioClip) sounds.get(s);
        if (c == null) {
            return;
        }
        stop();
        ca = c;
        c.loop();
    }

    public void setBackSound(String s) {
        // Asking again for the sound already in the background is ignored, so its loop is not
        // restarted.
        if (sb != null && s.equals(sb)) {
            return;
        }
        AudioClip c = (AudioClip) sounds.get(s);
        if (c == null) {
            return;
        }
        stopBack();
        cb = c;
        sb = s;
        cb.loop();
    }

    public void stopBack() {
        if (cb != null) {
            cb.stop();
        }
        cb = null;
        sb = null;
    }
}
