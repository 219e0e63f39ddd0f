/**
 * Lane change with its crossover from top right to bottom left.
 */
public class ChangementVerticalBG extends ChangementVertical {

    public ChangementVerticalBG(PlateauTrain pt) {
        super(CHG_VERTICAL_BG, pt, 1);
    }
}
