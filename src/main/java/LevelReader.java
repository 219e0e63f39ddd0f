import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Vector;

/**
 * Reads the levels file: a line "niveau" starts a level, "train XYZ" adds an objective, any other
 * line is the level's next board row. Blank lines and lines starting with '#' are skipped.
 */
public class LevelReader {

    public Vector levels = new Vector();

    public void read(URL u) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(u.openStream(), "UTF-8"));
        niveau n = null;
        String s;
        while ((s = br.readLine()) != null) {
            s = s.trim();
            if (s.length() == 0 || s.startsWith("#")) {
                continue;
            }
            if (s.equals("niveau")) {
                n = new niveau();
                levels.addElement(n);
            } else if (s.startsWith("train ")) {
                n.addTrain(s.substring(6).trim());
            } else {
                n.addPlateauLigne(s);
            }
        }
        br.close();
    }
}
