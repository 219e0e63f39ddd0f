/*
 * Serves named images cut from one source image. load() waits on a MediaTracker until the source
 * is ready and records its size in is. addDefinition() copies a rectangle of pixels with a
 * PixelGrabber, builds a new image from them and caches it under the lower-cased name. getImage()
 * looks names up the same way, so names are case-insensitive. load() must succeed before
 * addDefinition(), which refuses to work while is is null.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;

public class OneImgProvider implements ImgProvider {

    private Hashtable cache = new Hashtable(50);
    private Image source = null;
    public Dimension is;
    private Component component;

    public boolean load(Component c, Image img) {
        try {
            component = c;
            MediaTracker mt = new MediaTracker(c);
            source = img;
            mt.addImage(source, 0);
            mt.waitForAll();
            if (mt.isErrorAny()) {
                return false;
            }
            is = new Dimension(source.getWidth(null), source.getHeight(null));
            return true;
        } catch (Exception e) {
            System.out.println("OneImgProvider.load : " + e);
            return false;
        }

    }

    public boolean addDefinition(String name, Rectangle r) {
        if (is == null) {
            return false;
        }
        // Rejects rectangles that run past the right or bottom edge of the source.
        if (r.x + r.width > is.width || r.y + r.height > is.height) {
            return false;
        }
        int[] pixels = new int[r.width * r.height];

        PixelGrabber pg = new PixelGrabber(source, r.x, r.y, r.width, r.height, pixels, 0, r.width);
        try {
            pg.grabPixels();
        } catch (InterruptedException ex) {
            System.err.println("Pixel grabber " + ex);
            return false;
        }
        // The grabbed pixels are in the default ARGB model, with a scan line of r.width.
        Image img = component.createImage(new MemoryImageSource(r.width, r.height, ColorModel.getRGBdefault(), pixels, 0, r.width));
        // An existing entry with the same lower-cased name is replaced.
        cache.put(name.toLowerCase(), img);
        return true;
    }

    public Image getImage(String name) {
        return (Image) cache.get(name.toLowerCase());
    }
}
