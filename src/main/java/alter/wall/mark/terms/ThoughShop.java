package alter.wall.mark.terms;

public class ThoughShop {
}
