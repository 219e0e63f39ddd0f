/*
 * Describes the board as 12 columns by 20 rows of 20-pixel cells. It holds three static arrays
 * indexed by cell number, which every implementer shares, and it converts a pixel position into a
 * cell index.
 */
import java.awt.Canvas;

public interface PlateauTrain {

    public static final int HCASE = 20, WCASE = 20;
    public static final int NCASEH = 20, NCASEW = 12;
    public static int atypes[] = new int[NCASEH * NCASEW];
    public static section asections[] = new section[NCASEH * NCASEW];
    public static Wagon[] awagons = new Wagon[NCASEH * NCASEW];

    ImgProvider getImageProvider();

    Canvas getCanvas();

    int plateauGetICase(int x, int y);

}
