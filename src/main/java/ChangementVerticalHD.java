/**
 * Lane change with its crossover from top right to bottom left.
 */
public class ChangementVerticalHD extends ChangementVertical {

    public ChangementVerticalHD(PlateauTrain pt) {
        super(CHG_VERTICAL_HD, pt, 1);
    }
}
