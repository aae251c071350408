package move.incorporate.ceiling.lab;

/** Asset names of the grade pictures (grey when the grade is not reached): those of AssetNames. */
public class ImageNames extends AssetNames {
}
