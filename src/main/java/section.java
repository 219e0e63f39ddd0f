import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

// classe mère de toutes les sections.
public abstract class section {
    /**
     * Type codes index ncases and SectionNames, so all three lists must stay in the same order.
     * Codes 4 to 11 must remain the lane changes.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int HGBD = 2;
    public static final int BGHD = 3;
    public static final int CHG_HORIZONTAL_HG = 4;
    public static final int CHG_HORIZONTAL_HD = 5;
    public static final int CHG_HORIZONTAL_BG = 6;
    public static final int CHG_HORIZONTAL_BD = 7;
    public static final int CHG_VERTICAL_HG = 8;
    public static final int CHG_VERTICAL_HD = 9;
    public static final int CHG_VERTICAL_BG = 10;
    public static final int CHG_VERTICAL_BD = 11;
    // nombre de cases de la section.
    public static final int ncases[] = {1, 1, 2, 2,
                    2, 2, 2, 2,
                    2, 2, 2, 2
    };
    // fin ncases
    //			     ^ tous les changements de voie font deux cases.
    public static final String[] SectionNames = {
                    "horizontal",
                    "vertical", "diagmonte", "diagdescend",
                    "chg_horizontal_hg", "chg_horizontal_hd",
                    "chg_horizontal_bg", "chg_horizontal_bd",
                    "chg_vertical_hg", "chg_vertical_hd",
                    "chg_vertical_bg", "chg_vertical_bd"
    };
    // fin nomssections

    protected boolean acceptfeu = false;
    protected boolean acceptdeclencheur = false;

    protected boolean echangeur;

    private int kind;

    public static final int border = 6;
    PlateauTrain plateau = null;
    // positions et points
    protected Point screendeb, screenfin; // position en pixel de la section relativement au plateau.

    public section(int type, PlateauTrain pt) {
        kind = type;
        // Relies on every code above BGHD being a lane change, so adding or reordering types
        // changes which sections count as exchangers.
        echangeur = type > BGHD;
        plateau = pt;
        // idnext is shared by all sections, so ids follow construction order across the whole
        // program.
        id = idnext++;
    }

    protected Point centergauche;
    protected Point centerdroite; // centerX constant, pour mettre les feux.
    /**
     * The first case uses corners 0 to 3. Adding 4 gives the same corner in the second case, one
     * cell to the right.
     */
    public static final int C1_HG = 0;
    public static final int C1_HD = 1;
    public static final int C1_BG = 2;
    public static final int C1_BD = 3;
    public static final int C2_HG = 4;
    public static final int C2_HD = 5;
    public static final int C2_BG = 6;
    public static final int C2_BD = 7;
    protected int[] pxs = new int[8];
    protected int[] pys = new int[8]; // dimension maximale de section, tableau des points


    /**
     * Must run before any drawing, wagonEntre or toString, since those read the points set here.
     * Until then tabdeb prints as "null".
     */
    public void setPositionPlateau(int x, int y) {            // place la section sur la case indiquée du plateau.


        tabdeb = new Point(x, y);
        // The end cell is inclusive. For example, a two-case section at (3,5) ends at (4,6).
        tabfin = new Point(x + ncases[kind] - 1, y + ncases[kind] - 1);
        screendeb = new Point(x * PlateauTrain.WCASE, y * PlateauTrain.HCASE);
        // The end pixel is exclusive. For the same section it is (100,140).
        screenfin = new Point(x * PlateauTrain.WCASE + PlateauTrain.WCASE * ncases[kind],
                y * PlateauTrain.HCASE + PlateauTrain.HCASE * ncases[kind]);

        // Rails sit border px inside the cell. At x=3 they are at 66 and 74.
        pxs[C1_HG] = screendeb.x + border;
        pys[C1_HG] = screendeb.y;
        pxs[C1_BG] = screendeb.x + border;
        pys[C1_BG] = screendeb.y + PlateauTrain.HCASE;
        pxs[C1_HD] = screendeb.x + PlateauTrain.WCASE - border;
        pys[C1_HD] = screendeb.y;
        pxs[C1_BD] = screendeb.x + PlateauTrain.WCASE - border;
        pys[C1_BD] = screendeb.y + PlateauTrain.HCASE;

        for (int i = 0; i < 4; i++) { // les points de la deuxième case se déduisent de la première.
            pxs[C2_HG + i] = pxs[C1_HG + i] + PlateauTrain.WCASE;
            pys[C2_HG + i] = pys[C1_HG + i];
        }

        centergauche = new Point(screendeb.x + PlateauTrain.WCASE / 2, screendeb.y);
        centerdroite = new Point(screendeb.x + PlateauTrain.WCASE + PlateauTrain.WCASE / 2, screendeb.y);

        travr = new Rectangle(pxs[C1_HG] - 2, screendeb.y + 3, PlateauTrain.WCASE - 8, 2);
        // 20/5 - 2 = 2 px step, so the loop draws ten sleepers, with it running 0, 2, …, 18.
        travgap = PlateauTrain.HCASE / 5 - travr.height;
        // espacement entre les traverses

    }

    public int getType() {
        return kind;
    }

    public boolean isEchangeur() {
        return echangeur;
    }

    public abstract boolean isSortieBas(int frominvert, int fromsect);

    public void changeVoie() {

    } // seuls les echangeurs font quelque chose.

    public void updatePas(Wagon w) {
        w.setPas(0f, 1f, 0); // toutes les cases droites font cette opération.
    }

    public void wagonEntre(Wagon w) {
        // Both centers share screendeb.y. This gives the middle x of the first case at the top
        // edge.
        w.setPosition(centergauche.x, centerdroite.y); // place le train au milieu de la case.
    }

    protected int it;
    protected Rectangle travr;
    protected int travgap;

    public void drawVerticale(Graphics g, int icase, boolean surligne) {
        // Turns case index 0 or 1 into an offset of 0 or 4 in pxs and pys.
        icase *= 4;
        g.setColor(Color.orange.darker());
        // travr and it are shared fields. Each draw resets x and the counter before using them.
        it = 0;

        travr.x = pxs[C1_HG + icase] - 2;

        while (it < PlateauTrain.HCASE) {
            g.drawRect(travr.x, travr.y + it, travr.width, travr.height);
            it += travgap;
        }

        g.setColor(surligne ? Color.white : Color.gray);
        g.drawLine(pxs[C1_HG + icase], pys[C1_HG + icase], pxs[C1_BG + icase], pys[C1_BG + icase]);
        g.drawLine(pxs[C1_HD + icase], pys[C1_HD + icase], pxs[C1_BD + icase], pys[C1_BD + icase]);
        g.setColor(Color.darkGray); // foncé
        g.drawLine(pxs[C1_HG + icase] + 1, pys[C1_HG + icase], pxs[C1_BG + icase] + 1, pys[C1_BG + icase]);
        g.drawLine(pxs[C1_HD + icase] + 1, pys[C1_HD + icase], pxs[C1_BD + icase] + 1, pys[C1_BD + icase]);


    }

    public void drawDiagHGBD(Graphics g, boolean surligne) {
        g.setColor(Color.orange.darker());

        travr.x = pxs[C1_HG] - 2;
        it = 0;
        while (it < PlateauTrain.HCASE) {
            g.drawRect(travr.x, travr.y + it, travr.width, travr.height);
            // Ten steps of 2 px move the sleepers one cell right, following the slope.
            travr.x += 2;
            it += travgap;
        }

        g.setColor(surligne ? Color.white : Color.gray);
        g.drawLine(pxs[C1_HG], pys[C1_HG], pxs[C2_BG], pys[C2_BG]);
        g.drawLine(pxs[C1_HD], pys[C1_HD], pxs[C2_BD], pys[C2_BD]);
        g.setColor(Color.darkGray); // foncé
        g.drawLine(pxs[C1_HG] + 1, pys[C1_HG], pxs[C2_BG] + 1, pys[C2_BG]);
        g.drawLine(pxs[C1_HD] + 1, pys[C1_HD], pxs[C2_BD] + 1, pys[C2_BD]);

    }

    public void drawDiagHDBG(Graphics g, boolean surligne) {
        g.setColor(Color.orange.darker());

        // Starts in the second case and shifts left, mirroring drawDiagHGBD.
        travr.x = pxs[C2_HG] - 2;
        it = 0;
        while (it < PlateauTrain.HCASE) {
            g.drawRect(travr.x, travr.y + it, travr.width, travr.height);
            travr.x -= 2;
            it += travgap;
        }

        g.setColor(surligne ? Color.white : Color.gray);
        g.drawLine(pxs[C2_HG], pys[C2_HG], pxs[C1_BG], pys[C1_BG]);
        g.drawLine(pxs[C2_HD], pys[C2_HD], pxs[C1_BD], pys[C1_BD]);

        g.setColor(Color.darkGray); // foncé
        g.drawLine(pxs[C2_HG] + 1, pys[C2_HG], pxs[C1_BG] + 1, pys[C1_BG]);
        g.drawLine(pxs[C2_HD] + 1, pys[C2_HD], pxs[C1_BD] + 1, pys[C1_BD]);

    }


    public abstract void draw(Graphics g); // dessin


    public String toString() {
        return SectionNames[kind] + tabdeb;
    }

    protected Point tabdeb;
    protected Point tabfin;

    public static final int CHG_DIRECT = 0;
    public static final int CHG_DIAGONAL = 1;
    public int chgdir = CHG_DIRECT;
    protected double adiag;
    protected static float VITDIAG = 0.6f;
    public int id;
    public static int idnext = 0;

}
// fin class
