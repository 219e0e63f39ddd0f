/*
 * Green passenger wagon: body, darker outline, three dark window circles at y=-4, 0 and 4 since
 * quart is 4, then couplings in slots 5 and 6.
 */
import java.awt.Color;

public class WagonPassager extends Wagon {
	
	public WagonPassager(gdtcanvas c,int coldep){
		super(c,Wagon.VOYAGEUR,coldep);
	}

	public int defineFormes(){
		int n=7;
		final int quart=HWAGON/4;
		formes= new FCC[n];
		cols= new Color[n];
		formes[0]=new FCCRectangle(0,0,WWAGON,HWAGON,true);cols[0]=Color.green;
		formes[1]=new FCCRectangle(0,0,WWAGON,HWAGON,false);cols[1]=Color.green.darker();
		int yc=-quart;
		for(int i=2;i<5;i++) {
			formes[i]=new FCCCircle(0,yc,4,true);cols[i]=Color.darkGray;
			yc+=quart;
		}
		addAttaches(5);
		return n;
	}

}
