import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Timed message box with a title, an image and wrapped text. It removes itself when its count runs
 * out.
 */
public class MsgConduc extends Sprite {

    protected gdtcanvas c;
    protected String msgtitle;
    protected String msg;
    protected Font f = null;
    protected Font fbold = null;
    protected int count;
    protected int idm;
    protected int ystring, cxs;
    Image img;

    public MsgConduc(gdtcanvas c, int ydeb) {
        super("msgconduc");
        this.c = c;
        f = new Font("Arial", Font.ITALIC, 12);
        fbold = new Font("Arial", Font.BOLD, 12);
        img = c.int_imgs[c.INT_CHEF];
        setDimension(img.getWidth(c) + 60, img.getHeight(c) + 60);
        setPosition((c.last.width - dim.width) / 2, ydeb);
        ystring = img.getHeight(c) + 16;
        cxs = dim.width - 10;

    }

    public boolean setMessage(String msg, int qui, String par1) {
        return setMessage(msg, qui, par1, -1);
    }

    public boolean setMessage(String msg, int qui, String par1, int idm) {
        // True when the box is not on the board: its count ran out, or removeSprites took it off
        // while it was still showing.
        boolean b = !c.sprites.contains(this);
        // The chief's messages are shown for 80 ticks, the driver's for 25.
        count = qui == c.INT_CHEF ? 80 : 25;
        msgtitle = c.msgs[c.int_msgs[qui]];
        img = c.int_imgs[qui];
        // Only the first "<par1>" is replaced. The 6 skips the tag's length.
        int i = msg.indexOf("<par1>");
        if (i >= 0) {
            this.msg = msg.substring(0, i) + par1 + msg.substring(i + 6);
        } else {
            this.msg = msg;
        }
        this.idm = idm;
        return b;
    }

    public void think() {
        if (count > 0) {
            count--;
        }
        if (count == 0) {
            c.removeSprite(this.getName());
            // A negative idm, the default, triggers no action.
            if (idm >= 0) {
                c.messageAction(idm);
            }
        }
    }

    public void draw(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(pos.x, pos.y, dim.width, dim.height);
        g.drawImage(img, pos.x + 1, pos.y + 1, c);
        g.setColor(Color.black);
        g.drawRect(pos.x, pos.y, dim.width, dim.height);
        g.setFont(fbold);
        g.drawString(msgtitle, pos.x + 5, pos.y + ystring);
        g.setFont(f);
        TextRect(g, msg, pos.x + 5, pos.y + ystring + 10, cxs);

    }

    /**
     * Wraps at the last space seen once the width passes cx. bi = iw + 1 starts the next line
     * after that space. A line with no space is cut where it overflows.
     */
    void TextRect(Graphics g, String s, int x, int y, int cx) {
        int bi = 0;
        int i = 0;
        int iw = -1;
        int acx = 0;
        FontMetrics f = g.getFontMetrics();
        int t = f.getHeight();
        while (bi + i < s.length()) {
            acx += f.charWidth(s.charAt(bi + i));
            if (acx > cx) {
                boolean cut = iw < bi;
                if (cut) {
                    iw = bi + i;
                }
                g.drawString(s.substring(bi, iw), x, y + t);
                bi = cut ? iw : iw + 1;
                acx = 0;
                i = 0;
                y += t;
            } else {
                if (s.charAt(bi + i) == ' ') {
                    iw = bi + i;
                }
                i++;
            }
        }
        g.drawString(s.substring(bi), x, y + t);
    }
}
