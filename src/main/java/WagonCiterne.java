import java.awt.Color;

public class WagonCiterne extends Wagon {
		
	public WagonCiterne(gdtcanvas c,int coldep){
		super(c,Wagon.CITERNE_GRISE,coldep);
	}

	public int defineFormes(){
		// Seven shapes plus the two couplings that addAttaches(7) adds.
		int n=9;
		final int htier=HWAGON/3;
		formes= new FCC[n];
		cols= new Color[n];

		formes[0]=new FCCRectangle(0,0,WWAGON,HWAGON,true);cols[0]=Color.orange.darker();
		// htier is 5, so two tanks of diameter 10 are centred at y=±5. Each has a fill, a rim
		// and a white hatch.
		formes[1]=new FCCCircle(0,-htier,htier*2,true);cols[1]=Color.gray;
		formes[2]=new FCCCircle(0,-htier,htier*2,false);cols[2]=Color.darkGray;
		formes[3]=new FCCCircle(0,-htier,4,true);cols[3]=Color.white;
		formes[4]=new FCCCircle(0,htier,htier*2,true);cols[4]=Color.gray;
		formes[5]=new FCCCircle(0,htier,htier*2,false);cols[5]=Color.darkGray;
		formes[6]=new FCCCircle(0,htier,4,true);cols[6]=Color.white;
		addAttaches(7);
	return n;
	}
	
}
