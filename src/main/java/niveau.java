public class niveau {
	/**
	 * Capacity is fixed at the board's rows and 10 trains. Extra entries overflow the arrays.
	 */
	String [] plateau = new String[PlateauTrain.NCASEH];
	String [] trains;
	int ntrains;
	int yl;
/*	constructeur */

	public niveau()
	{
		for (int i=0;i<PlateauTrain.NCASEH;i++) plateau[i]="";
		yl = 0;
		ntrains = 0;
		trains = new String[10];
	}

	public void addTrain(String atrain)
	{
		trains[ntrains++] = atrain;
	}

	public void addPlateauLigne(String aligne)
	{
		plateau[yl++] = aligne;
	}
};
