/**
 * Lane change with its crossover from top left to bottom right.
 */
public class ChangementVerticalBD extends ChangementVertical {

    public ChangementVerticalBD(PlateauTrain pt) {
        super(CHG_VERTICAL_BD, pt, 0);
    }
}
