/*
 * Draws a fixed-width side panel for the game. Near the bottom are four label/value boxes (time,
 * score, level, best), above them a row of small locomotive icons counting errors, and at the top
 * the level's objective trains, each drawn wagon by wagon from a letter string and struck through
 * once delivered. Setters fill the ss label/value pairs and call repaint, and the dirty flag
 * decides whether update redraws the background image or only paints over the boxes. setNiveau
 * must run before removeTrain or levelComplete, since both read nact and the given flags it sets.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class StatusL extends Canvas {

	/**
	 * nerror is how many locomotive icons update draws above the boxes.
	 */
	public int score=0,life=0,level=0,bst=0,nerror;
	private int i;
	private int ligne_y,loco_x;
	/**
	 * Loop counter shared by removeTrain and drawTrain.
	 */
	private int iwagon;
	protected int xstring, ystring,wstring,hstring,ytrains;
	
	protected Color lblue=new Color(0xa0a0ff);

	public niveau nact=null;

	/**
	 * Even slots hold labels and odd slots the values drawn beside them; slot 8 is the objective
	 * title drawn above the trains.
	 */
	protected String ss[]={"Time left","","Score","","Level","","Best","","Objective"};
	protected Dimension d;
	protected Image imgfond=null;
	protected Font h2=null,norm=null,petit=null;
	/**
	 * given[k] true means train k no longer needs delivery.
	 */
	protected boolean given[]=new boolean[10];
	protected int ntrains;
	
	public static final int WPROFIL=24;
	public static final int HPROFIL=16;
	public static final int YBASPROFIL=12;
	
	protected final int LOCOW=10;

	/**
	 * When true, update skips the background image and paints only over the boxes; paint,
	 * setNError and repaintComplete clear it.
	 */
	private boolean dirty;

	/**
	 * Width is fixed at 140, so wstring is 120, and the boxes start 100 px above the bottom: h=400
	 * gives ystring=300 and boxes at 300, 324, 348 and 372.
	 */
	public StatusL(int h){
		d=new Dimension(140,h);
		xstring=10;
		wstring=d.width-xstring*2;
		hstring=20;
		ystring=d.height-hstring*5;
		ytrains=50;
		dirty=false;
	}

    /**
     * Sets only the labels (even slots); setTime, setScore, setLevel and setBest write the values.
     */
    public void setStrings(String s0,String s1,String s2,String s3,String s4){
     	ss[0]=s0;
     	ss[2]=s1;
     	ss[4]=s2;
     	ss[6]=s3;
     	ss[8]=s4;
    }
    
    /**
     * Slots at or beyond the level's own train count are marked given so they never block
     * completion. The shown count starts at two and grows by one every four levels, capped by the
     * level: l=5 gives 2+5/4=3, cut to 2 if the level has only two trains. The displayed level is
     * l+1.
     */
    public void setNiveau(niveau n,int l){
    	nact=n;
    	for(int i=0;i<10;i++) given[i]= (i>=nact.ntrains);
		ntrains=2+l/4;
		if (ntrains>nact.ntrains) ntrains=nact.ntrains;
		setLevel(l+1);
    	repaint();
    }
    
    /**
     * Matches case-insensitively against the pending shown trains in order and marks only the
     * first match, so two identical trains need two calls; returns false when nothing pending
     * matches.
     */
    public boolean removeTrain(String s){
    	for (iwagon=0;iwagon<ntrains; iwagon++) {
    		if ((!given[iwagon]) && (s.compareToIgnoreCase(nact.trains[iwagon])==0)){
    			given[iwagon]=true;
    	    	repaint();
	    		return true;
    		}
    	}
    	return false;
    }

    /**
     * Only the ntrains shown slots are checked; with none shown it returns true.
     */
    public boolean levelComplete(){
  		for (int i=0;i<ntrains;i++) {
    		if (!given[i]) return false;
  		}
		return true;
    }
    
    public void setImgFond(Image i){
    	imgfond=i;
    	repaint();
    }
	 
    /**
     * Pads both fields to two digits: h=5, m=7 gives "05:07". No repaint here; drawTime triggers
     * it.
     */
    public void setTime(int h,int m){
	 if (h<10) ss[1]="0";
	 else ss[1]="";
	 ss[1]+=h+":";
	 if (m<10)ss[1]+="0";
	 ss[1]+=""+m;
    }
	 
    /**
     * Marks dirty so the repaint draws the boxes over the old ones without the background image.
     */
    public void setScore(int s){
      	 score=s;
      	 ss[3]=""+score;
      	 dirty=true;
       	 repaint();
    }

    /**
     * Life is stored but not drawn by this panel.
     */
    public void setLife(int l){
    	life=l;
    }
    
    public void setLevel(int l){
    	level=l;
      	 ss[5]=""+l;
    }
    
	public Dimension getMinimumSize(){
		return d;
	}
    
    public void setBest(int s){
    	bst=s;
      	 ss[7]=""+s;
    	repaint();
    }
    
    public void addScore(int n){
    	   setScore(score+n);
    }
    
    public void addLife(int l){
    	   setLife(life+l);
    }
    
    /**
     * Clears dirty so the background is redrawn and the icon row, which may have shrunk, is
     * painted from scratch.
     */
    public void setNError(int n){
    	nerror=n;
		dirty=false;
    	repaint();
    }
    
    /**
     * l picks a label slot: 0 time, 1 score, 2 level, 3 best, 4 objective.
     */
    public void setString(int l,String s){
    	ss[l*2]=s;
    }
    
    /**
     * A system paint must show the background, so dirty is cleared first; repaint calls update
     * directly, and this update does not clear the canvas.
     */
    public  void paint(Graphics g){
		dirty=false;
		update(g);
	}

	public  void update(Graphics g){
		  ligne_y=ystring;

	      if (imgfond!=null && !dirty) g.drawImage(imgfond,0,0, this);
		  
			// Fonts are made lazily because the default font is only known from the first
			// Graphics.
			if (norm==null) {
				norm=g.getFont();
				h2=new Font("Arial",Font.BOLD,16);
				petit=new Font("Arial",Font.BOLD,8);
			}
		    
		  	// i takes 0, 2, 4 and 6, drawing the time, score, level and best pairs 24 px apart.
		  	for(i=0;i<8;i+=2){
		  		drawLine(g,i,ligne_y);
		  		ligne_y+=hstring+4;
		  	}

		  	loco_x=4;
		  	// Icons sit 20 px above the first box, 12 px apart from x=4: three errors give icons
		  	// at 4, 16 and 28.
		  	ligne_y=ystring-20;
		  	
		  	for(i=0;i<nerror;i++){
		  		drawLoco(g,loco_x,ligne_y);
		  		loco_x+=LOCOW+2;
		  	}
		
			// Before setNiveau no objective is drawn.
			if (nact!=null) {
  				ligne_y=ytrains;
  				g.setFont(h2);
  				g.setColor(Color.black);
  				g.drawString(ss[8],xstring,ligne_y-20);
	  			// The title is 20 px above the first train; trains are 20 px apart from y=50.
	  			for(i=0;i<ntrains;i++){
	  				drawTrain(g,LOCOW,ligne_y,nact.trains[i],given[i]);
	  				ligne_y+=20;
	  			}
		  	}
		 }
		 
	 public void drawTime(){
	 	dirty=true;
       	repaint();
	 }
	 
	 public void repaintComplete(){
	 	dirty=false;
	 	repaint();
	 }
	 
	 /**
	  * The value starts at the box's horizontal middle, x=70 with the default layout.
	  */
	 public void drawLine(Graphics g,int i,int ly){
	    g.setFont(norm);
	 	g.setColor(Color.black);
		g.fillRect(xstring,ly,wstring,hstring);
		g.setColor(Color.white);
		g.drawRect(xstring,ly,wstring,hstring);
	 	g.setColor(Color.white);
		g.drawString(ss[i],xstring+2,ly+hstring-2);
		g.drawString(ss[i+1],xstring+2+wstring/2,ly+hstring-2);
	 }

	/**
	 * Underframe under a 24x12 wagon body: a bar at y+12 and wheels of diameter 4 at x+4 and x+16.
	 */
	public void drawBottom(Graphics g,int x, int y){
		g.setColor(Color.black);
		g.fillRect(x,y+YBASPROFIL,WPROFIL,HPROFIL/4);
		g.fillOval(x+HPROFIL/4,y+YBASPROFIL+HPROFIL/8,HPROFIL/4,HPROFIL/4);
		g.fillOval(x+WPROFIL-HPROFIL/2,y+YBASPROFIL+HPROFIL/8,HPROFIL/4,HPROFIL/4);
	}
	
	/**
	 * th3 spaces the three plank lines of drawWagonBetail at y+3, y+6 and y+9.
	 */
	protected int tw5=4,th3=3;
	
	public void drawWagonVoyageur(Graphics g, int x, int y){
		g.setColor(Color.green);
		g.fillRect(x,y,WPROFIL,YBASPROFIL);
		g.setColor(Color.green.darker());
		g.drawRect(x,y,WPROFIL,YBASPROFIL);
		g.setColor(Color.black);
		g.fillRect(x+5,y+4,4,6);
		g.fillRect(x+WPROFIL-10,y+4,4,6);
	}
	
	public void drawWagonBois(Graphics g,int x, int y){
		g.setColor(Color.orange);
		g.fillRect(x,y+YBASPROFIL-8,WPROFIL,8);
		g.setColor(Color.orange.darker());
		g.drawLine(x,y+YBASPROFIL-4,x+WPROFIL,y+YBASPROFIL-4);
		g.setColor(Color.darkGray);
		g.fillRect(x+WPROFIL/12,y, WPROFIL/12,YBASPROFIL);
		g.fillRect(x+WPROFIL-WPROFIL/6,y,WPROFIL/12,YBASPROFIL);
	}
 
	public void drawWagonPostal(Graphics g,int x, int y){
		g.setColor(Color.yellow);
		g.fillRect(x,y,WPROFIL,YBASPROFIL);
		g.setColor(Color.black);
		g.drawLine(x,y,x+WPROFIL,y);
		g.drawRect(x+WPROFIL/2-3,y+YBASPROFIL-6,6,6);
		g.setFont(petit);
		g.drawString("P",x+1,y+YBASPROFIL-1);
	}
	
	/**
	 * Two overlapping grey circles 13 px wide, the second starting 12 px to the right.
	 */
	public void drawWagonCiterne(Graphics g, int x, int y){
		g.setColor(Color.gray);
		g.fillOval(x,y,HPROFIL-3,HPROFIL-3);
		g.fillOval(x+HPROFIL-4,y,HPROFIL-3,HPROFIL-3);
		g.setColor(Color.black);
		g.drawOval(x,y,HPROFIL-4,HPROFIL-4);
		g.drawOval(x+HPROFIL-4,y,HPROFIL-4,HPROFIL-4);
	}

	public void drawWagonBetail(Graphics g, int x, int y){
		g.setColor(Color.red);
		g.fillRect(x,y,WPROFIL,YBASPROFIL);
		g.setColor(Color.red.darker());
		g.drawRect(x,y+1,WPROFIL,YBASPROFIL-1);
		for(int ig=1;ig<4;ig++)
			g.drawLine(x,y+ig*th3,x+WPROFIL,y+ig*th3);
		g.setColor(Color.black);
		g.drawLine(x,y,x+WPROFIL,y);
		g.setColor(Color.red);
		g.fillRect(x+WPROFIL/2-3,y+YBASPROFIL-6,6,6);
		g.setColor(Color.black);
		g.drawRect(x+WPROFIL/2-3,y+YBASPROFIL-6,6,6);
	}
	
	public void drawWagonContainer(Graphics g, int x, int y){
		g.setColor(Color.blue);
		g.fillRect(x,y,WPROFIL,YBASPROFIL);
		g.setColor(lblue);
		g.fillRect(x+2,y+2,WPROFIL-4,YBASPROFIL-4);
		g.setColor(Color.black);
		g.drawRect(x,y,WPROFIL,YBASPROFIL);
	}
	
	public void drawLoco(Graphics g,int x,int y){
		g.setColor(Color.black);
		g.fillRect(x,y,LOCOW,4);
		g.fillOval(x,y+2,4,4);
		g.fillOval(x+LOCOW-4,y+2,4,4);
		g.fillRect(x+2,y-2,2,2);
		g.fillRect(x,y-4,4,2);
		g.fillRect(x+LOCOW-3,y-4,2,4);
	}

	/**
	 * Each character picks a wagon body; any other character leaves only the underframe. x
	 * advances 26 per wagon, so "BCP" from x=10 draws at 10, 36 and 62 and ends at 88.
	 */
	public void drawTrain(Graphics g,int x,int y,String train,boolean barre){
		int xdeb=x;
		for(iwagon=0;iwagon<train.length();iwagon++){
			drawBottom(g,x,y);
			switch(train.charAt(iwagon)){

			case 'B': drawWagonBois(g,x,y);
				break;
			case 'C': drawWagonContainer(g,x,y);
				break;
			case 'G': drawWagonCiterne(g,x,y);
				break;
			case 'P': drawWagonPostal(g,x,y);
				break;
			case 'R': drawWagonBetail(g,x,y);
				break;
			case 'V': drawWagonVoyageur(g,x,y);
			}
			x += WPROFIL+2;
		}
		// i est l'indice du train en cours de dessin dans update()
		if (given[i]) {
			g.setColor(Color.red);
			// The strike line starts at xdeb-2 and spans the whole train: 78 px for three wagons.
			g.fillRect(xdeb-2,y+YBASPROFIL-2,x-xdeb,2);
		}
	}
	
 	/**
 	 * Raises the best only when the score strictly exceeds it; an equal score returns false.
 	 */
 	public boolean updateBest(){
 		if (bst<score) {
 			setBest(score);
 			repaint();
 			return true;
 		} else	return false;
 	}
 }
