/*
 * Yellow mail wagon drawn like the cattle wagon: body, black outline and four cross lines at y=-4,
 * -1, 2 and 5, since cinquieme is 3, with couplings in slots 6 and 7.
 */
import java.awt.Color;

public class WagonPostal extends Wagon {
		
	public WagonPostal(gdtcanvas c,int coldep){
		super(c,Wagon.POSTAL,coldep);
	}

	public int defineFormes(){
		int n=8;
		final int cinquieme=HWAGON/5;
		final int wmoitie=WWAGON/2;
		formes= new FCC[n];
		cols= new Color[n];
		formes[0]=new FCCRectangle(0,0,WWAGON,HWAGON,true);cols[0]=Color.yellow;
		formes[1]=new FCCRectangle(0,0,WWAGON,HWAGON,false);cols[1]=Color.black;
		int yc=-cinquieme-cinquieme/2;
		for(int i=2;i<6;i++) {
			formes[i]= new FCCLigne(0,0,-wmoitie,yc,wmoitie,yc);
			cols[i]=Color.black;
			yc+=cinquieme;
		}
		addAttaches(6);
		return n;
	}
}
