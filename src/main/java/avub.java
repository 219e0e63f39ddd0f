/*
 * Connects an applet to a high-score server over HTTP: getMinBest fetches the lowest listed best,
 * bestChanged tracks whether a score beats it, and updateBest submits a score and opens the result
 * page in a new window. Without the ig parameter both network methods do nothing.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class avub{

Applet applet;
String ilId;
String gameId=null;
int bst;

	public avub(Applet applet){
		this.applet=applet;
		ilId=applet.getParameter("il");
		if (ilId==null) ilId="1";
		gameId=applet.getParameter("ig");
	}
	
	/**
	 * Starts from 5000 and keeps it when the reply is empty, unreadable or not a number, since the
	 * exception is only printed.
	 */
	public void getMinBest(){
		if (gameId==null) return;
		bst=5000;
		try{
			// recupérer le meilleur score le plus bas
			String s="http://www.highscores.example/php3/get1best.php?id="+gameId;
			URL u=new URL(s);
			BufferedReader bf=new BufferedReader(new InputStreamReader(u.openStream()));
			s=bf.readLine();
			bf.close();
			if (s!=null && s.length()>0){
				bst=Integer.parseInt(s);
			}
		} catch (Exception e){
			System.out.println(e);
		}
	}

    public boolean bestChanged(int score){
    	if (bst<score) {
    		bst=score;
    		return true;
    	}
    	return false;
    }
    	
	public void updateBest(int score){
		updateBest(score,-1);
	}

	public void updateBest(int score,int level){
		if (gameId==null) {
			System.out.println("ig missing");
			return;
		}

		try{
			// soumettre le score au serveur
			String s ="http://www.highscores.example/php3/testbest.php?id="+gameId+"&score="+score;
			if (level>=0) s+="&level="+level;
			URL u=new URL(s);
			BufferedReader bf=new BufferedReader(new InputStreamReader(u.openStream()));
			// Skips blank lines; a reply starting with '*' is printed and ends the call, any other
			// becomes the pos parameter.
			s="";while (s!=null && s.length()==0)s=bf.readLine();
			bf.close();
			if (s==null) return;
			if (s.charAt(0)=='*'){
				System.out.println(s);
				return;
			}

			// ouvrir la page parambest dans une nouvelle fenêtre
			s="http://www.highscores.example/php3/parambest"+ilId+".php?ig="+gameId+"&pos="+s+"&il="+ilId;
			u=new URL(s);
			applet.getAppletContext().showDocument(u,"_blank");
		} catch (Exception e){
			System.out.println(e);
		}
	}

	// octets comparés au début de l'adresse de la page hôte, terminés par -1
	byte []urlBytes={104, 116, 116, 112, 58, 47, 47, 119, 119, 119, 46, 97, 114, 99, 97, 100, 101, 118, 105, 108,
 					 108, 97, 103, 101, 46, 99, 111, 109,-1};
	/**
	 * True only when the loop reaches the -1 terminator, so every positive byte matched the
	 * address byte at the same index; a shorter address stops early and fails.
	 */
	public boolean verif(){
		String s=applet.getDocumentBase().toString();
		byte[]sb=s.getBytes();
		int i=0;
		for(;urlBytes[i]>0 && i<s.length() && urlBytes[i]==sb[i];i++);
		return urlBytes[i]==-1;
	}
}
