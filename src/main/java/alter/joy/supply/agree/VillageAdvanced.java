package alter.joy.supply.agree;

public class VillageAdvanced {
}
