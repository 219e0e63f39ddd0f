/*
 * Wood wagon whose defineFormes fills eight shape and colour slots: grey body and outline, two
 * orange log strips, two dark bands at y=-5 and y=5, then couplings in slots 6 and 7.
 */
import java.awt.Color;

public class WagonBois extends Wagon {
		
	public WagonBois(gdtcanvas c,int coldep){
		super(c,Wagon.BOIS,coldep);
	}

	public int defineFormes(){
		// n must equal the coupling index plus two, or draw reaches an empty slot.
		int n=8;
		final int htier=HWAGON/3;
		final int wbois=4;
		formes= new FCC[n];
		cols= new Color[n];

		formes[0]=new FCCRectangle(0,0,WWAGON,HWAGON,true);cols[0]=Color.gray;
		formes[1]=new FCCRectangle(0,0,WWAGON,HWAGON,false);cols[1]=Color.black;
		formes[2]=new FCCRectangle(-wbois+2,0,wbois,HWAGON,true);cols[2]=Color.orange;
		formes[3]=new FCCRectangle(wbois-1,0,wbois,HWAGON,true);cols[3]=Color.orange;
		formes[4]=new FCCRectangle(0,-htier,WWAGON,2,true);cols[4]=Color.darkGray;
		formes[5]=new FCCRectangle(0,htier,WWAGON,2,true);cols[5]=Color.darkGray;
		addAttaches(6);
	return n;
	}
	
}
