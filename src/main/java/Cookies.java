/*
 * Keeps the applet's properties in the host stream named KEY: load reads them back in the
 * properties format, and save writes them all out as one new byte stream.
 */
import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Properties that the page's host keeps for the applet between visits, through its streams.
 */
public class Cookies extends Properties {

    public static final String KEY = "cookies";

    public void load(Applet applet) throws IOException {
        InputStream in = applet.getAppletContext().getStream(KEY);
        // A host with no such stream is reported as an IOException, the same way as a failed read.
        if (in == null) {
            throw new IOException("no " + KEY);
        }
        try {
            load(in);
        } finally {
            in.close();
        }
    }

    public void save(Applet applet) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Passing null as the comment means store writes only its date line before the entries.
        store(out, null);
        applet.getAppletContext().setStream(KEY, new ByteArrayInputStream(out.toByteArray()));
    }
}
