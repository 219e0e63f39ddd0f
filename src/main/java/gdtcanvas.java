/*
 * Runs a train-sorting board on the shared PlateauTrain arrays, and the work passes through three
 * steps in order. plateauInit builds track sections from the current level's text rows into those
 * arrays and into a cached background image. onBeforeSprites then spawns wagons at top-row entry
 * columns on a countdown and runs the game clock, while the mouse handlers flip switches or send
 * off locos. Train and wagon callbacks add score or use up allowed mistakes. newGame needs the
 * images and sounds the applet sets up, and it calls setLevel, which calls plateauInit. Spawning
 * and input only act in PHASE_JOUE, which messageAction sets for id 3.
 */
import java.awt.Canvas;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

/**
 * The board is 12 columns by 20 rows of 20-pixel cells, 240 in all. The shared PlateauTrain arrays
 * are indexed row*NCASEW+col.
 */
public class gdtcanvas extends SpriteCanvas3
implements MouseListener, MouseMotionListener , PlateauTrain
{
	public static final int PHASE_WAIT=0;
	public static final int PHASE_JOUE=1;
	public static final int PHASE_NOUVEAU_NIVEAU=2;
	public static final int PHASE_GAME_OVER=3;
	public int level = 0;

	int phase;
	int id = 0;

	public static final int NWAGONS=10;
	public static final int MAXTRAIN=10;

	LevelReader lreader;
	SoundProvider sp1,sp2;
	OneImgProvider ip = null;

	Dimension dplateau;
	Graphics gdecors = null;
	Image imgdecors = null;
	niveau nact;
	StatusL sl = null;
	Enumeration ew;

	Wagon w;
	/**
	 * Switch cells flipped since the last background redraw, nrc of them; drawBackOff repaints and
	 * clears them.
	 */
	int [] ircases = new int[MAXTRAIN];
	int nrc;



	/**
	 * Columns of the vertical sections in the top row, nenter of them; each new wagon appears at a
	 * random one.
	 */
	int enters[];
	int nenter;
	/**
	 * wlaps is the spawn interval set per level, and iwlaps is the countdown to the next wagon.
	 */
	int wlaps, iwlaps;
	int yloco;
	Loco [] locos = new Loco[MAXTRAIN];
	int nlocos;
	int limit_icase;



	MsgConduc sprconduc;
	int ntypewagon;
	/**
	 * Further mistakes allowed; dropping below zero ends the game.
	 */
	int nerrorauto;
	Cursor click = new Cursor( Cursor.HAND_CURSOR );
	Cursor noclick = new Cursor(Cursor.DEFAULT_CURSOR);

	// indexes into int_imgs
	public final int INT_CHEF=0;
	public final int INT_CONDUCTEUR=1;

	String [] msgs=
	{
		/*0*/"Pas assez de wagons",
		/*1*/"Vous avez commis trop de fautes",
		/*2*/"Vous avez dépassé le temps alloué",
		/*3*/"Vous avez droit à <par1> erreurs",
		/*4*/"Bravo, je vous accorde une prime de <par1> points",
		/*5*/"Fin de partie",
		/*6*/"Mauvais train !",
		/*7*/"Le chef dit",
		/*8*/"Le conducteur dit",
		/*9*/"Vous avez perdu un wagon",
		/*10*/"Temps",
		/*11*/"Score",
		/*12*/"Niveau",
		/*13*/"Meilleur",
		/*14*/"Objectif"
	};

 public static final int MSG_WAGON3=0;
 public static final int MSG_TROPDEFAUTES=1;
 public static final int MSG_TEMPSDEPASSE=2;
 public static final int MSG_NEWLEVEL=3;
 public static final int MSG_ENDLEVEL=4;
 public static final int MSG_GAMEOVER=5;
 public static final int MSG_BADTRAIN=6;
 public static final int MSG_INT_CHEF=7;
 public static final int MSG_INT_CONDUCTEUR=8;
 public static final int MSG_PERDUWAGON=9;
 public static final int MSG_TIME_LEFT=10;
 public static final int MSG_SCORE=11;
 public static final int MSG_LEVEL=12;
 public static final int MSG_BEST=13;
 public static final int MSG_OBJECTIVE=14;

 Image [] int_imgs=null;
 int [] int_msgs={
	MSG_INT_CHEF, MSG_INT_CONDUCTEUR
 };
 /**
  * Game clock, starting each level at 8:00 and losing a minute in onBeforeSprites whenever idle is
  * a multiple of 100.
  */
 int left_h, left_m;

public gdtcanvas(int pappui, StatusL asl)
{
	setWait(25);
	// With the 20-pixel cells this gives a 240 by 400 pixel board.
	dplateau = new Dimension(NCASEW*WCASE, NCASEH*HCASE);

	lreader = new LevelReader();
	ip = new OneImgProvider();

	phase = PHASE_WAIT;

	addMouseListener(this);
	addMouseMotionListener(this);
	enters = new int[NCASEW];
	// limit_icase is the first cell of the bottom row.
	sl = asl;limit_icase = NCASEW*NCASEH - NCASEW;
}


public void newGame(int alevel)
{
	setPlay(false);
	if (imgdecors == null) {
		// The offscreen background is made on the first game, when the canvas is displayable, and
		// reused after that.
		imgdecors = createImage(dplateau.width, dplateau.height);
		gdecors = imgdecors.getGraphics();
	}

	sl.setStrings(msgs[MSG_TIME_LEFT],
		msgs[MSG_SCORE],
		msgs[MSG_LEVEL],
		msgs[MSG_BEST],
		msgs[MSG_OBJECTIVE]);

	if (int_imgs==null) {
		int_imgs = new Image[2];
		int_imgs[INT_CHEF] = ip.getImage("chef");
		int_imgs[INT_CONDUCTEUR] = ip.getImage("conducteur");
	}

	phase=PHASE_WAIT; last = getSize();

	// The constructor registered it already: one registration, however many games.
	removeMouseMotionListener(this);
	addMouseMotionListener(this);


	yloco = dplateau.height - HCASE;
	sl.setScore(0);

	sprconduc = new MsgConduc(this,last.height/2);
	setLevel(alevel);
}

/**
 * Difficulty scales with level: at level 0 wagons come every 370 countdown steps and three kinds
 * are used, while wlaps bottoms out at 200 from level 17 and ntypewagon reaches 6 at level 9.
 */
public void setLevel(int alevel)
{
	setPlay(false);
	flushKeys();


	phase= PHASE_NOUVEAU_NIVEAU;
	level = alevel;

	// Resetting nrc drops pending switch redraws, since plateauInit repaints the whole background.
	idle=0;
	nrc=0;
	requestFocus();
	removeSprites();

	plateauInit();

	wlaps = 370-(level*10);
	if (wlaps< 200) wlaps = 200;
	// A short first countdown, so the first wagon arrives soon after play starts.
	iwlaps = 10;
	ntypewagon = 3 + level/3;
	if (ntypewagon >6) ntypewagon = 6;
	// This must follow plateauInit, which counts nlocos: with 3 locos level 0 allows (6-3)*2 = 6
	// mistakes, and the result is clamped to 2..8.
	nerrorauto = (6-nlocos)*2 + (level/3);
	if (nerrorauto<2) nerrorauto = 2;
	if (nerrorauto>8) nerrorauto = 8;

	sl.setNiveau(nact,level);
	left_h = 8; left_m = 0;
	sl.setTime(left_h,left_m);
	sl.setNError(nerrorauto);

	setPlay(true);
	sl.repaintComplete();

	// The 3 here, the 4 in trainParti and the 5 in endGame are the ids that messageAction acts on.
	if (sprconduc.setMessage(msgs[MSG_NEWLEVEL],INT_CHEF,
			String.valueOf(nerrorauto),3))
		addSprite(sprconduc);

}

/**
 * Leaving PHASE_JOUE stops spawning, the clock and mouse input.
 */
public void endGame(int imsg)
{
	removeSprites();
	phase = PHASE_GAME_OVER;
	 if (sprconduc.setMessage(msgs[imsg],INT_CHEF,"",
	 		5)) addSprite(sprconduc);
}


	public ImgProvider getImageProvider() { return ip; }
	public Canvas getCanvas() { return this; }


	public void trainPart(Loco aLoco)
	{
		// This walks from the last wagon forward and stops at null or at the loco. It frees each
		// wagon's stop cell.
		for (w = aLoco.wlast;w!=null && w.type!=Wagon.LOCO;w = w.devant)
			{
			PlateauTrain.awagons[w.icase_arret]=null;
			}
		sp2.play("locopart");
	}
	public void trainParti(Loco aLoco)
	{
		for (w = aLoco.wlast;w!=null && w.type!=Wagon.LOCO;w = w.devant)
			{ removeSprite(w.getName()); }

		// When sl.removeTrain accepts the train's ws it scores nwagon*(100+10*level), so 4 wagons
		// at level 2 give 480. A uniform train otherwise gives 10 per wagon, and any other train
		// uses up one allowed mistake.
		if (sl.removeTrain(aLoco.ws))
			{
			sl.addScore(aLoco.nwagon*(100+(10*level)));
			if (sl.levelComplete() ) {
				phase = PHASE_WAIT;
				removeSprites();
				// Unused clock minutes and unused mistakes pay out: 3:20 left at level 1 with 2
				// mistakes gives 200*6 + 200 = 1400.
				int bonus = (left_h*60+left_m)*(5+level)+nerrorauto*100;
				sl.addScore(bonus);
				if (sprconduc.setMessage(msgs[MSG_ENDLEVEL],INT_CHEF,
						String.valueOf(bonus),4))
					addSprite(sprconduc);
			}
			return;
		} else if (aLoco.homogene()) {
			sl.addScore(aLoco.getNWagon()*10);
			return;
		}
		else {
			// Pre-decrement: at 0 one more mistake gives -1 and ends the game, so the count shown
			// is how many more are tolerated.
			if (--nerrorauto<0) {
				endGame(MSG_TROPDEFAUTES);
			}
			else {
				if (sprconduc.setMessage(msgs[MSG_BADTRAIN],INT_CONDUCTEUR,""))
					addSprite(sprconduc);
				sl.setNError(nerrorauto);
				sp1.play("hey");
			}
		}

	}

	public void wagonSorti(Wagon aw)
	{
		// A wagon leaving the board uses up a mistake just as a bad train does.
		removeSprite(aw.getName());

		if (--nerrorauto<0) {
			endGame(MSG_TROPDEFAUTES);
		}
		else {
			if (sprconduc.setMessage(msgs[MSG_PERDUWAGON],INT_CONDUCTEUR,""))
				addSprite(sprconduc);
			sl.setNError(nerrorauto);
			sp1.play("hey");
		}

	}

 	public void wagonAccroche()
 	{
 	 sp1.play("accroche");sl.addScore(5);
 	}

public void changementVoie(int icase)
{
	// The cell is recorded so drawBackOff redraws the switch in its new position.
	sp1.play("change");PlateauTrain.asections[icase].changeVoie();ircases[nrc++]=icase;
}

	public void messageAction(int aid)
	{
		switch (aid) {
			case 3:phase = PHASE_JOUE;break;
			case 4:setLevel(level+1);
			  break;
			case 5:
				setPlay(false);
				getGameListener().playerDies();break;
		}
	}

	public void	plateauInit()
	{
		int x,y,ic;
		// Tiles the 130 by 70 fond region over the board, two across and six down, then clears
		// every shared cell and rebuilds them from the level text.
		Image img = ip.getImage("fond");

		sp1.play("debut");

		y = 0;
		nlocos=0;

		while (y<dplateau.height) {
				x = 0;
				while (x<dplateau.width) {
					gdecors.drawImage(img,x,y,this);
					 x += img.getWidth(this);
				}
				y += img.getHeight(this);
			}
			for (int i=0;i<NCASEH*NCASEW;i++)
				PlateauTrain.atypes[i] = -1;
		/*----- decors */
		for (int i =0; i<NCASEH*NCASEW;i++) {
			PlateauTrain.asections[i] = null;
			PlateauTrain.awagons[i] = null;
		}
		nenter = 0;
		// Levels cycle, so with 5 levels, level 7 uses entry 2.
		nact = (niveau)lreader.levels.elementAt(level%lreader.levels.size());
		for (y = 0; y< nact.yl; y++) {
			for (x =0 ; x< nact.plateau[y].length(); x++) {
				ic = y*NCASEW+x;
				// Two-cell pieces fill ic and ic+1, so this null check skips the character under
				// their second cell; characters with no case leave the cell empty.
				if (PlateauTrain.asections[ic] == null)
					switch (nact.plateau[y].charAt(x)) {
					case 'H':
					case 'h':
						section s1 = new SectionVerticale(this);
						s1.setPositionPlateau(x,y); s1.draw(gdecors);
						PlateauTrain.asections[ic] = s1;
						/* 	enters */
						if (y==0) enters[nenter++] = x;
						if (y==NCASEH-1) {
							locos[nlocos] = new Loco(this,x);
							addSprite(locos[nlocos++]);
							}
					break;
					case '/':
						section s2 = new SectionBGHD(this);
						s2.setPositionPlateau(x,y); s2.draw(gdecors);
						PlateauTrain.asections[ic] = s2;
						PlateauTrain.asections[ic+1] = s2;
					break;
					case '\\':
						section s3 = new SectionHGBD(this);
						s3.setPositionPlateau(x,y); s3.draw(gdecors);
						PlateauTrain.asections[ic] = s3;
						PlateauTrain.asections[ic+1] = s3;
					break;
					case 'G':
						section s4 = new ChangementVerticalBG(this);
						s4.setPositionPlateau(x,y); s4.draw(gdecors);
						PlateauTrain.asections[ic] = s4;
						PlateauTrain.asections[ic+1] = s4;
					break;
					case 'g':
						section s5 = new ChangementVerticalHG(this);
						s5.setPositionPlateau(x,y); s5.draw(gdecors);
						PlateauTrain.asections[ic] = s5;
						PlateauTrain.asections[ic+1] = s5;
					break;
					case 'D':
						section s6 = new ChangementVerticalBD(this);
						s6.setPositionPlateau(x,y); s6.draw(gdecors);
						PlateauTrain.asections[ic] = s6;
						PlateauTrain.asections[ic+1] = s6;
					break;
					case 'd':
						section s7 = new ChangementVerticalHD(this);
						s7.setPositionPlateau(x,y); s7.draw(gdecors);
						PlateauTrain.asections[ic] = s7;
						PlateauTrain.asections[ic+1] = s7;
					break;
				}
			}
		}
	}

	public void	plateauSetWagon(int xp, int yp, Wagon w)
	{ PlateauTrain.awagons[plateauGetICase(xp,yp)] = w; }

	/**
	 * Pixel to cell: (45,30) gives 45/20 + (30/20)*12 = 2 + 12 = 14.
	 */
	public int	plateauGetICase(int xp, int yp)
	{ return xp/WCASE+yp/HCASE*NCASEW; }

	public Wagon plateauGetWagon(int ip,int jp)
	{ return PlateauTrain.awagons[plateauGetICase(ip,jp)]; }

	public boolean isEchangeur(int xp,int yp)
		{ return PlateauTrain.asections[plateauGetICase(xp,yp)]!=null
			&& PlateauTrain.asections[plateauGetICase(xp,yp)].isEchangeur();}
	public boolean isEchangeur(int icase)
		{ return PlateauTrain.asections[icase]!=null
			&& PlateauTrain.asections[icase].isEchangeur();}

	public void	drawBackOff() {
		// Does nothing before the first newGame creates the buffer; flipped switches are redrawn
		// onto it first so the copy shows their current position.
		if (imgdecors!=null) {
			/* nettoie les echangeurs */
			while (nrc > 0)
				PlateauTrain.asections[ircases[--nrc]].draw(gdecors);
			gOff.drawImage(imgdecors,0,0,this);
		}
	}


	public void	onBeforeSprites ()
	{
		if (phase!= PHASE_JOUE) return;

		// The test sees the value before the decrement, so starting from 10 the 12th call spawns,
		// and afterwards one spawns every wlaps+2 calls.
		if (iwlaps--<0) {
			iwlaps =wlaps;

				switch((int)(Math.random()*ntypewagon)) {
					case 0: addSprite(new WagonPassager(this,enters[(int)(Math.random()*nenter)])); break;
					case 1: addSprite(new WagonCiterne(this,enters[(int)(Math.random()*nenter)])); break;
					case 2: addSprite(new WagonBetail(this,enters[(int)(Math.random()*nenter)]));break;
					case 3: addSprite(new WagonPostal(this,enters[(int)(Math.random()*nenter)]));break;
					case 4: addSprite(new WagonContainer(this,enters[(int)(Math.random()*nenter)]));break;
					case 5: addSprite(new WagonBois(this,enters[(int)(Math.random()*nenter)]));break;
				}
		}
		if (idle%100==0) {
			// From 8:00 the first minute gives 7:59; reaching 0:00 ends the game.
			if (--left_m<0){ left_m=59; left_h--;}
			sl.setTime(left_h,left_m);
			sl.drawTime();
			if (left_h==0 && left_m==0) {
				endGame(MSG_TEMPSDEPASSE);
				return;
			}
		}

	}

	public Dimension getMinimumSize() {
		return dplateau;
	}
	public Dimension getPreferredSize() { return dplateau; }
	public void mouseDragged(MouseEvent e)
	{}
	public void mouseMoved(MouseEvent e)
	{
		if (phase!= PHASE_JOUE) return;

		if (isEchangeur(e.getX(),e.getY()))  setCursor(click);
		else setCursor(noclick);
		// Checked after the switch test, so a loco under the pointer always gets the hand cursor.
		for (int i=0;i<nlocos;i++) {
			if (locos[i].clicked(e.getPoint())) setCursor(click);
		}
	}

	public void mouseClicked(MouseEvent e)
	{}
	public void mouseEntered(MouseEvent e)
	{}
	public void mouseExited(MouseEvent e)
	{}
	public void mousePressed(MouseEvent e)
	{
		if (phase!= PHASE_JOUE) return;
		int icase = plateauGetICase(e.getX(),e.getY());
		// A switch click takes priority. Otherwise the first clicked loco shows the too-few-wagons
		// message if it has under 3 wagons, or departs, and the return ends the search either way.
		if (isEchangeur(icase))
			changementVoie(icase);
		else
			for (int i=0;i<nlocos;i++)
			if (locos[i].clicked(e.getPoint())) {
				if (locos[i].nwagon<3) {
					if (sprconduc.setMessage(msgs[MSG_WAGON3],INT_CONDUCTEUR, ""))
							addSprite(sprconduc);
				}
				else locos[i].part();return;
			}
	}
	public void mouseReleased(MouseEvent e)
	{}
}
