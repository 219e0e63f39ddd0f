import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

public abstract class Wagon extends Sprite {

	/**
	 * LOCO equals NTYPE, so index 6 of WAGON_NAMES and WAGON_LETTERS is the locomotive.
	 */
	public static final int 
				VOYAGEUR = 0,
				CITERNE_GRISE = 1,
				BETAIL_ROUGE = 2,
				POSTAL = 3,
				CONTAINER = 4,
				BOIS = 5,
				NTYPE=6,
				LOCO=6;
				
   public static final String[] WAGON_NAMES={
   											"Passager",
   											"Citerne",
   											"Betail",
   											"Postal",
   											"Container",
   											"Bois",
   											"Locomotive"
   											};
	/**
	 * Indexed by type. The wagon letters match the ones StatusL.drawTrain reads from objective
	 * strings.
	 */
	protected static final String WAGON_LETTERS="VGRPCBL";

	public static final int WWAGON=14,HWAGON=16,HWAGON_TOT=20;

	FCC formes[];
	Color cols[];
	int iformes,df,nf,vdir;
	Wagon devant=null;
	Loco tract=null;
	gdtcanvas c;
	protected int type;
	int	icase,last_icase = -1,icase_arret = -1,ii,etat;
	
	public final int ETAT_DESCEND=0,ETAT_STOP=1,ETAT_SUIT=2,ETAT_MONTE=3,ETAT_ATTEND=4;

	Point pas=new Point(0,1);
	private static int nextId=0;

	public Wagon(gdtcanvas c,int type,int coldep){
		super("W"+WAGON_LETTERS.charAt(type)+nextId++);
		this.type=type;
		pasx=0;pasy=0;
		this.c=c;
		vdir = 0;
		nf= defineFormes();
		setDimension(WWAGON,HWAGON);		
		// The wagon is centred in its column and starts fully above the board. For example,
		// coldep=2 gives x=43. think ignores it while y<0.
		setPosition(coldep*PlateauTrain.WCASE+(PlateauTrain.WCASE-dim.width)/2,-dim.height);
		lache(); 
	}

	public abstract int defineFormes();

	public void lache(){
		pasy=1;etat=ETAT_DESCEND;
	}
	
	public void stop(){
		pasy=0;etat=ETAT_STOP;
	}
	
	public char getLetter(){
		return WAGON_LETTERS.charAt(type);
	}

	public int getType(){
		return type;
	}

	public void think(){
       if (pos.y<0) return;
  		icase=c.plateauGetICase(pos.x,pos.y);
		switch(etat){
			case ETAT_DESCEND:
				// The wagon stops only within 2 px of a cell boundary, on the bottom row or above
				// an occupied cell. icase+NCASEW is the cell one row below.
				if ((pos.y%PlateauTrain.HCASE)<2 && (pos.y>=c.last.height-PlateauTrain.HCASE
						|| PlateauTrain.awagons[icase+PlateauTrain.NCASEW]!=null)) {
					// From limit_icase on, the bottom row, nothing lies below: the wagon leaves
					// instead of coupling.
					if (icase>=c.limit_icase) {
						c.wagonSorti(this);
						return;
					}
					devant=PlateauTrain.awagons[icase+PlateauTrain.NCASEW];
					c.wagonAccroche();
					pasy=0;etat=ETAT_SUIT;
					if (pos.y>=0)PlateauTrain.awagons[icase]=this;
					icase_arret=icase;
					tract=devant.tract;
					tract.addWagon(this);
				} else {
					// wagonEntre runs once per section change; updatePas runs every step.
					if (last_icase == -1 || PlateauTrain.asections[icase].id!=PlateauTrain.asections[last_icase].id) {
						last_icase=icase;
						PlateauTrain.asections[icase].wagonEntre(this);
					}
					PlateauTrain.asections[icase].updatePas(this);
				}
				break;
			case ETAT_SUIT:
				// While following, the wagon stays one wagon length above the wagon in front.
				setPosition(pos.x,devant.pos.y-HWAGON_TOT);
		}
		recalcPolygon();
	}
	
	public void setPas(float newpasx,float newpasy,int newdir){
		pasx=newpasx;pasy=newpasy;vdir=newdir;
	}

	public void recalcPolygon(){
		for(iformes=0;iformes<nf;iformes++)
			formes[iformes].getScreenPolygon(pos,vdir);

	}

	/**
	 * This fills slots index and index+1, so arrays need two spare slots. The couplings run from
	 * y=±8 to ±10.
	 */
	public void addAttaches(int index){
	formes[index]= new FCCLigne(0,0,0,-HWAGON/2,0,-HWAGON_TOT/2);
	cols[index]=Color.black;
	formes[index+1]= new FCCLigne(0,0,0,HWAGON/2,0,HWAGON_TOT/2);
	cols[index+1]=Color.black;
	}

	public String getString(){
		return WAGON_NAMES[type]+"("+getName()+")";
	}
	
	public void draw(Graphics g){
			for(df=0;df<nf;df++){
				g.setColor(cols[df]);
				formes[df].draw(g,pos,vdir);
			}
	}
}
