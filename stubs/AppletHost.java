/*
 * STAND-IN for the web page and browser that held the applet; not part of the game.
 * It does the page's part and no more: a window at the page's size (width, height), the page's
 * parameters given as name=value arguments, the code base where the game's classes and art are
 * (codebase=DIR changes it), a document base, and an applet context whose streams are kept as
 * files in the folder named by the system property host.store (default: store).
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppletHost extends Frame implements AppletStub, AppletContext {

    final Applet applet;
    final Map<String, String> params = new HashMap<>();
    final URL codeBase;
    final File store = new File(System.getProperty("host.store", "store"));
    boolean active = false;

    public AppletHost(Applet applet, String... args) throws MalformedURLException {
        super("gdt");
        this.applet = applet;
        for (String a : args) {
            params.put(a.substring(0, a.indexOf('=')).toLowerCase(), a.substring(a.indexOf('=') + 1));
        }
        String dir = params.get("codebase");
        codeBase = dir != null ? new File(dir).toURI().toURL()
                : applet.getClass().getProtectionDomain().getCodeSource().getLocation();
        applet.setStub(this);
        applet.setPreferredSize(new Dimension(Integer.parseInt(params.getOrDefault("width", "380")),
                Integer.parseInt(params.getOrDefault("height", "430"))));
        add(applet);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        applet.init();
        pack();
        setVisible(true);
        active = true;
        applet.start();
    }

    public void close() {
        active = false;
        applet.stop();
        applet.destroy();
        dispose();
    }

    public static void main(String[] args) throws MalformedURLException {
        new AppletHost(new gdt(), args);
    }

    /* AppletStub */
    public boolean isActive() {
        return active;
    }

    public URL getDocumentBase() {
        try {
            // The document base is always gdt.html under the code base in this stub, while a
            // browser gives the URL of the page that holds the applet.
            return new URL(codeBase, "gdt.html");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public String getParameter(String name) {
        return params.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    /* AppletContext */
    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        // Always null in this stub, even for the hosted applet's own name, while a browser returns
        // the applet on the page with that name.
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Arrays.asList(applet));
    }

    public void showDocument(URL url) {
        showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
        // Only prints the request in this stub, where a browser would load the page into the named
        // target.
        System.out.println("showDocument " + url + " " + target);
    }

    public void showStatus(String status) {
        System.out.println("showStatus " + status);
    }

    public void setStream(String key, InputStream stream) throws IOException {
        store.mkdirs();
        if (stream == null) {
            new File(store, key).delete();
        } else {
            Files.copy(stream, new File(store, key).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public InputStream getStream(String key) {
        try {
            return new FileInputStream(new File(store, key));
        } catch (IOException e) {
            return null;
        }
    }

    public Iterator<String> getStreamKeys() {
        String[] keys = store.list();
        return Arrays.asList(keys == null ? new String[0] : keys).iterator();
    }
}
