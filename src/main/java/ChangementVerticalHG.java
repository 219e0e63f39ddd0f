/**
 * Lane change with its crossover from top left to bottom right.
 */
public class ChangementVerticalHG extends ChangementVertical {

    public ChangementVerticalHG(PlateauTrain pt) {
        super(CHG_VERTICAL_HG, pt, 0);
    }
}
