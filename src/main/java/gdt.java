/*
 * Runs the applet's startup as a chain of paint calls, where each call handles the current phase,
 * advances it and asks for another repaint. This sets up the status panel, canvas, sounds, image
 * sheet and level data one step per paint. Colours and the start level come from applet
 * parameters, and a failed image or data load switches to an error screen. As the canvas's
 * GameListener it updates the status level when a level ends. On a player's death it stores a new
 * best score in a cookie and passes it to bu.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class gdt extends Applet
implements GameListener, ActionListener
{
	gdtcanvas gc = null;
	StatusL sp;
	BottomBar bb;
	public int phase=0;
	/**
	 * Each entry is set from the parameter named at the same index in ss, parsed as hexadecimal
	 * RGB, so bg=ff0000 gives a red background; an unparsable value keeps the default.
	 */
	Color [] cs={
		Color.blue,Color.yellow
		};
	String [] ss={
		"bg","ink"
		};

	int nl = 4;

	avub bu;
	Cookies ck = new Cookies();
	/**
	 * Starting level handed to newGame, 0 when the slevel parameter is absent or not a number.
	 */
	int slevel;

	public void init()
	{
		int i;
		for (i=0;i<ss.length;i++) {
			String vs = getParameter(ss[i]);
			if (vs!=null) {
				try { cs[i] = new Color(Integer.parseInt(vs,16));
				}catch(Exception e) { System.out.println(vs+" "+e); }
			}
		}
		String vs = getParameter("slevel");
		if (vs!=null) {
			try {slevel = Integer.parseInt(vs);}catch(Exception e){System.out.println(vs+" "+e);}
		}
		setBackground(cs[0]);
		setForeground(cs[1]);

		bb = new BottomBar(this);
		bb.setBackground(cs[0]); bb.setForeground(cs[1]);
		setLayout(new BorderLayout());
		add("South",bb);

		phase=0; repaint();
	}

	public void stop()
	{
		// Before the first paint there is no canvas to stop.
		if (gc==null) return;
		gc.stopThread();
		gc.sp1.stop();gc.sp2.stop();
	}
	/**
	 * The best score is reset to 0 first, so a failed cookie load or a missing or non-numeric bst
	 * entry leaves it at 0.
	 */
	public void readBest() {
		sp.setBest(0);
		try {
			ck.load(this);
		} catch(Exception e) { return;}

		String sb = ck.getProperty("bst");
		if (sb!=null)
			try{sp.setBest(Integer.parseInt(sb));}catch(Exception e) { }
	}

	public void paint(Graphics g)
	{
		switch (phase) {
			// There is no break, so -1 falls through and draws the error text, and later paints in
			// phase -2 only draw it.
			case -1:
				repaint();
				phase=-2;
			case -2:
				g.drawString("Invalid host. Please go to http://www.playsite.example",10,getSize().height/2);
			break;
			case 0:
				bu = new avub(this);
				phase++;
				// The status panel takes the height left above the bottom bar, and it must exist
				// before loadGraphics, which sizes the droite region from sp.d.
				sp = new StatusL(getHeight()-bb.getHeight());
				readBest();
				gc = new gdtcanvas(Integer.parseInt(bu.ilId)-1,sp);
				gc.sp1 = new SoundProvider(this);
				gc.sp2 = new SoundProvider(this);
				multiLangage();
				repaint();
			break;
			case 1:
				g.drawString("Loading graphics....",10,getSize().height/2);
				if (loadGraphics())
					phase++;
				else
					phase=-1;
				repaint();
			break;
			case 2:
	 			// Any value of nosound, even an empty one, skips loading every sound.
	 			if (getParameter("nosound")==null) {
					g.drawString("Loading sound",10,getSize().height/2);
					gc.sp1.addSound("accroche");
					gc.sp1.addSound("change");	
					gc.sp1.addSound("debut");
					gc.sp1.addSound("hey");	
					gc.sp2.addSound("locopart");	
				}
				phase++;
				repaint();
			break;
			case 3:
				g.drawString("Loading data...",10,getSize().height/2);
				if (loadDatas())
					phase++;
				else
					phase=-1;
				repaint();
			break;

			case 4:
				gc.setGameListener(this);
				add("Center", sp);
				add("West",gc);
				// droite is only defined once loadGraphics has succeeded in phase 1.
				sp.setImgFond(gc.ip.getImage("droite"));
				doLayout();
				phase++;
				repaint();
			break;
			case 5:
				onNewGame();
				bb.setText("PlaySite.example");
				bb.enableButton(true);
				// Phase 6 has no case, so once the game has started paint draws nothing of its
				// own.
				phase++;
				repaint();
			break;
		}
	}

	public boolean loadGraphics()
	{
		try {
			if(!gc.ip.load(this,getImage(getCodeBase(),"gdtfond.png"))) return  false;
			gc.ip.addDefinition("fond",new Rectangle(0,0,130,70));
			gc.ip.addDefinition("chef",new Rectangle(130,0,90,80));
			gc.ip.addDefinition("conducteur",new Rectangle(220,0,90,80));
			gc.ip.addDefinition("droite",new Rectangle(0,80,sp.d.width,480));
		}catch(Exception e) {
			System.out.println("loadGraphics : "+e);
			return false;
		}
		return true;
	}

	public void multiLangage() {
		for (int i=0;i<=gdtcanvas.MSG_OBJECTIVE;i++) {
			String s = getParameter("msg"+i);
			if (s!=null && s.length()>0)
				gc.msgs[i] = s;
		}
	}


	public boolean loadDatas()
	{
		try {
			gc.lreader.read(getClass().getResource("levels.txt"));
		}catch(Exception e) {
			System.out.println("load datas : "+e);
			return false;
		}
		return true;
	}
/* GameListener */
	public void modifyScore(int scr) { }
	public void modifyLife(int lf) {}

	public void levelFinished() { setLevel(gc.level + 1); }

	/**
	 * Only a new best is saved; a failing cookie save is ignored and bu is still told.
	 */
	public void playerDies() {
		if (sp.updateBest())
			{
			try {
				ck.setProperty("bst",String.valueOf(sp.bst));
				ck.save(this);
			} catch(Exception e){}
			bu.updateBest(sp.bst,sp.level+1);
		}
	}

	public void actionHappened(String msgid)
	{
		switch (msgid.charAt(0)) {
		case 'n':
			onNewGame();break;
		}
	}
	public void onNewGame()
	{
 		gc.newGame(slevel);
		repaint();
	}
	public void setLevel(int level) {
		sp.setLevel(level+1);
		gc.requestFocus();
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		onNewGame();
	}

}
