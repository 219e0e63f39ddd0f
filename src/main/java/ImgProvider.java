/*
 * One call that returns the Image kept under a given name.
 */
import java.awt.Image;

public interface ImgProvider {

    public Image getImage(String name);
}
