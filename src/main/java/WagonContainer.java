/*
 * Blue container wagon of five shapes: blue body, a light-blue inset 4 px smaller each way, a
 * black outline and couplings in slots 3 and 4.
 */
import java.awt.Color;

public class WagonContainer extends Wagon {
		
	public WagonContainer(gdtcanvas c,int coldep){
		super(c,Wagon.CONTAINER,coldep);
	}

	public  int defineFormes(){
		int n=5;
		formes= new FCC[n];
		cols= new Color[n];

		formes[0]=new FCCRectangle(0,0,WWAGON,HWAGON,true);cols[0]=Color.blue;
		formes[1]=new FCCRectangle(0,0,WWAGON-4,HWAGON-4,true);cols[1]=new Color(0xa0a0ff);
		formes[2]=new FCCRectangle(0,0,WWAGON,HWAGON,false);cols[2]=Color.black;
		addAttaches(3);
		return n;
	}

}
