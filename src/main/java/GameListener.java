/**
 * What the game tells the page that holds it.
 */
public interface GameListener {

    public void modifyScore(int scr);

    public void modifyLife(int lf);

    public void levelFinished();

    public void playerDies();

    /**
     * The first character of msgid names the action.
     */
    public void actionHappened(String msgid);
}
