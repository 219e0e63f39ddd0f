import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * Canvas that runs a game in a thread of its own. The thread only keeps time: each tick runs on the
 * AWT event thread, so the game, its mouse events and its painting never run at the same time.
 */
public abstract class GameCanvas3 extends Canvas implements Runnable {

    /**
     * Ticks counted while in play.
     */
    public int idle = 0;
    /**
     * The frame is made for this size, and drawn off screen into gOff.
     */
    public Dimension last = null;
    protected Graphics gOff = null;
    protected Image imgOff = null;
    protected Vector keys = new Vector();
    private int wait = 40;
    private boolean play = false;
    private Thread thread;
    private GameListener listener = null;

    public GameCanvas3() {
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                keys.addElement(e);
            }
        });
        thread = new Thread(this, "GameCanvas3");
        thread.start();
    }

    public void run() {
        while (thread == Thread.currentThread()) {
            try {
                EventQueue.invokeAndWait(this::tick);
                Thread.sleep(wait);
            } catch (Exception e) {
                if (thread == Thread.currentThread()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One tick of the loop: the game moves when in play, then the frame is drawn and shown.
     */
    void tick() {
        if (play) {
            idle++;
            onTip();
        }
        if (last == null) {
            return;
        }
        if (imgOff == null) {
            imgOff = createImage(last.width, last.height);
            gOff = imgOff.getGraphics();
        }
        drawOff();
        Graphics g = getGraphics();
        if (g != null) {
            paint(g);
            g.dispose();
        }
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        if (imgOff != null) {
            g.drawImage(imgOff, 0, 0, this);
        }
    }

    public void setWait(int ms) {
        wait = ms;
    }

    public void setPlay(boolean b) {
        play = b;
    }

    public void flushKeys() {
        keys.removeAllElements();
    }

    public void stopThread() {
        Thread t = thread;
        thread = null;
        if (t != null) {
            t.interrupt();
        }
    }

    public void setGameListener(GameListener gl) {
        listener = gl;
    }

    public GameListener getGameListener() {
        return listener;
    }

    protected abstract void onTip();

    public abstract void drawOff();
}
