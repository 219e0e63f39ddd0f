public class niveau {
	/**
	 * Capacity is fixed at 20 board rows and 10 trains. Extra entries overflow the arrays.
	 */
	String [] plateau = new String[20];
	String [] trains;
	int ntrains;
	int yl;
/*	constructeur */

	public niveau()
	{
		for (int i=0;i<20;i++) plateau[i]="";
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
