/*
 * Keeps sprites both in a list, which fixes drawing and update order, and in a map keyed by name.
 * onTip() first runs prepareMove and think on every sprite whose idle divides the canvas tick
 * counter, then moves them in a second pass. This way every sprite decides from positions before
 * anyone moves. drawOff() paints the background and then each sprite into gOff.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class SpriteCanvas3 extends GameCanvas3 {

    public Vector sprites = new Vector(50);
    public Hashtable sprdico = new Hashtable(50);
    protected Sprite s;
    protected Enumeration es;
    protected Enumeration esd;

    public void addSprite(Sprite spr) {
        sprites.addElement(spr);
        // If a name is added twice, the map keeps only the latest sprite while the list keeps
        // both.
        sprdico.put(spr.getName(), spr);
    }

    public Sprite getSprite(String s) {
        return (Sprite) sprdico.get(s);
    }

    public void removeSprite(String s) {
        Sprite spr = (Sprite) sprdico.get(s);
        if (spr != null) {
            sprdico.remove(s);
            // removeElement drops only the first occurrence in the list.
            sprites.removeElement(spr);
        }
    }

    public void removeSprites() {
        sprdico.clear();
        sprites.removeAllElements();
    }

    public void drawBackOff() {
    }

    public void drawOff() {
        drawBackOff();
        for (esd = sprites.elements(); esd.hasMoreElements();) {
            s = (Sprite) esd.nextElement();
            s.draw(gOff);
        }

    }

    protected void onTip() {
        onBeforeSprites();
        for (es = sprites.elements(); es.hasMoreElements();) {
            s = (Sprite) es.nextElement();
            // A sprite with idle 1 runs on every tick; with idle 3 it runs on every third tick.
            if (idle % s.idle == 0) {
                s.prepareMove(idle);
                s.think();
            }
        }
        // Moves come after all think() calls, so every sprite decides from positions before anyone
        // moves.
        for (es = sprites.elements(); es.hasMoreElements();) {
            s = (Sprite) es.nextElement();
            if (idle % s.idle == 0) {
                s.move();
            }
        }
    }

    public abstract void onBeforeSprites();
}
