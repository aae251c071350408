/*
 * Loads five string arrays from app resources and serves them through a lazily created shared
 * instance, along with two lists of bundles that describe chart options. The constructor reads the
 * arrays and builds the numeric-option list. The enabled-options list exists only after
 * buildFloatEnabled runs, so until then getFloatTitle returns an empty string and getFloatEnabled
 * returns null. Index lookups return an empty string for any out-of-range index, and typeOf and
 * getTypeString translate between label strings and type numbers 1 to 12. clearInstance drops the
 * shared instance, so the next getInstance call reloads everything from resources.
 */
package app.resources;

import bean.up.grass.imply.ValueBundle;

import com.base.common.GTConfig;

import expand.market.abuse.owner.AppResources;

import famous.coverage.secretary.instance.BundleList;

import hyh.ph.bn.R;

import move.incorporate.ceiling.lab.ChartDrawables;

import app.settings.SettingsStore;
import app.text2.StringHelper;

public class ResourceCatalog {
	/**
	 * Shared instance created by getInstance and reset to null by clearInstance.
	 */
	public static ResourceCatalog numberDialog;
	public String[] audienceWords = null;
	public String[] financialWords = null;
	public String[] wipeWords = null;
	public String[] panWords = null;
	public String[] uniformWords = null;
	/**
	 * Filled by initFloatNum in the constructor with six bundles, each holding a string resource
	 * id.
	 */
	public BundleList floatNum = null;
	/**
	 * Stays null until buildFloatEnabled is called.
	 */
	public BundleList floatEnabled = null;
	
	public ResourceCatalog() {
		this.wipeWords = AppResources.getAppArrayString(R.array.wipecommand);
		this.panWords = AppResources.getAppArrayString(R.array.pandirector);
		this.audienceWords = AppResources.getAppArrayString(R.array.audiencewhom);
		this.financialWords = AppResources.getAppArrayString(R.array.financialcollective);
		this.uniformWords = AppResources.getAppArrayString(R.array.uniformyouth);
		// Builds floatNum here so that getFloatNumTitle works right after construction.
		this.initFloatNum();
	}
	
	/**
	 * Creates the instance on the first call and returns that same one on later calls until
	 * clearInstance resets it.
	 */
	public static ResourceCatalog getInstance() {
		if (numberDialog == null) {
			numberDialog = new ResourceCatalog();
		}
		return numberDialog;
	}
	
	/**
	 * Linear search that calls equals on each entry. It returns 0 for a match at index 0 and also
	 * when there is no match or no array, so a label that is not in the array, or a null v, gives
	 * 0.
	 */
	public int indexOfFinancial(String v) {
		if (this.financialWords==null) return 0;
		  for (int w=0;w<financialWords.length;w++) {
			  if (financialWords[w].equals(v)) {
				  return w;
			  }
		  }
		  return 0;
	}
	
	/**
	 * Returns the entry at i, or an empty string when the array is missing or i lies outside 0 to
	 * length-1. For example, with five entries, i=5 or i=-1 gives an empty string.
	 */
	public String financialAt(int i) {
		if (this.financialWords==null) return "";
		if (i>=0) {
			if (i<this.financialWords.length) {
				return this.financialWords[i];
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	/**
	 * Applies the same bounds rule as financialAt to audienceWords.
	 */
	public String audienceAt(int i) {
		if (this.audienceWords==null) return "";
		if (i>=0) {
			if (i<this.audienceWords.length) {
				return this.audienceWords[i];
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	
	// Maps a type label to its type number; unknown labels map to 1.
	public int typeOf(String v) {
		if (v.equals(AppResources.getAppString(R.string.purposesorry))) {
			return 1;
		}
		if (v.equals(AppResources.getAppString(R.string.televisionapple))) {
			return 2;
		}
		if (v.equals(AppResources.getAppString(R.string.discourserepeatedly))) {
			return 3;
		}
		if (v.equals(AppResources.getAppString(R.string.depressionloss))) {
			return 4;
		}
		if (v.equals(AppResources.getAppString(R.string.partybrand))) {
			return 5;
		}
		if (v.equals(AppResources.getAppString(R.string.playlemon))) {
			return 6;
		}
		if (v.equals(AppResources.getAppString(R.string.senseprint))) {
			return 7;
		}
		if ((v.equals(AppResources.getAppString(R.string.promotefoot)))||(v.equals(AppResources.getAppString(R.string.eatlarge)))) {
			return 8;
		}
		if (v.equals(AppResources.getAppString(R.string.designmeeting))) {
			return 9;
		}
		if (v.equals(AppResources.getAppString(R.string.cognitiveexpert))) {
			return 10;
		}
		if (v.equals(AppResources.getAppString(R.string.removeselect))) {
			return 11;
		}
		if (v.equals(AppResources.getAppString(R.string.disappearpatient))) {
			return 12;
		}
		return 1;
	}
	
	/**
	 * Reads the int stored in the bundle at index and resolves it as a string resource id. It
	 * returns an empty string before buildFloatEnabled has run or for an out-of-range index.
	 */
	public String getFloatTitle(int index) {
		if (this.floatEnabled==null) return "";
		if (index>=0) {
			if (index<this.floatEnabled.getItemCount()) {
				return AppResources.getAppString(this.floatEnabled.getItem(index).getInt(StringHelper.combine("","")));
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	
	/**
	 * Inverse of typeOf. Type 8 maps to one of two labels depending on
	 * SettingsStore.isPrimaryKind, and any number outside 1 to 12, such as 0 or 13, falls back to
	 * the label for type 1. Either label for 8 goes back to 8 through typeOf.
	 */
	public String getTypeString(int nowType) {
		if (nowType==1) {
			return AppResources.getAppString(R.string.purposesorry);
		}
		if (nowType==2) {
			return AppResources.getAppString(R.string.televisionapple);
		}
		if (nowType==3) {
			return AppResources.getAppString(R.string.discourserepeatedly);
		}
		if (nowType==4) {
			return AppResources.getAppString(R.string.depressionloss);
		}
		if (nowType==5) {
			return AppResources.getAppString(R.string.partybrand);
		}
		if (nowType==6) {
			return AppResources.getAppString(R.string.playlemon);
		}
		if (nowType==7) {
			return AppResources.getAppString(R.string.senseprint);
		}
		if (nowType==8) {
			if (SettingsStore.getInstance().isPrimaryKind()) {
				return AppResources.getAppString(R.string.eatlarge);
			} else {
				return AppResources.getAppString(R.string.promotefoot);
			}
		}
		if (nowType==9) {
			return AppResources.getAppString(R.string.designmeeting);
		}
		if (nowType==10) {
			return AppResources.getAppString(R.string.cognitiveexpert);
		}
		if (nowType==11) {
			return AppResources.getAppString(R.string.removeselect);
		}
		if (nowType==12) {
			return AppResources.getAppString(R.string.disappearpatient);
		}
		return AppResources.getAppString(R.string.purposesorry);
	}
	
	/**
	 * Does the same lookup as getFloatTitle, but over floatNum, which the constructor fills. Index
	 * 0 therefore resolves R.string.televisionapple, and index 6 or higher gives an empty string.
	 */
	public String getFloatNumTitle(int index) {
		if (this.floatNum==null) return "";
		if (index>=0) {
			if (index<this.floatNum.getItemCount()) {
				return AppResources.getAppString(this.floatNum.getItem(index).getInt(StringHelper.combine("","")));
			} else {
				return "";
			}
		} else {
			return "";
		}
	}
	
	public static boolean initialized;
	
	/**
	 * Replaces any previous floatEnabled with a new list of seven bundles in a fixed order and
	 * returns it. For the five middle items, a GTConfig boolean chooses the highlighted "_p" icon
	 * and also stores an extra int 1; otherwise the item gets the plain icon. The first and last
	 * items always use plain icons.
	 */
	public BundleList buildFloatEnabled() {
		this.floatEnabled = new BundleList();
		ValueBundle item = new ValueBundle();
		item.putInt(StringHelper.combine("", ""), R.string.primarilysteal);
		item.putIcon(StringHelper.combine("", ""), ChartDrawables.a_icon_chart_type);
		this.floatEnabled.addItem(item);
		ValueBundle item1 = new ValueBundle();
		item1.putInt(StringHelper.combine("", ""), R.string.vegetablemaker);
		// With a default of true, a setting that was never saved shows the highlighted icon.
		if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
			item1.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_high_p);
			item1.putInt(StringHelper.combine("", ""), 1);
		} else {
			item1.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_high);
		}
		this.floatEnabled.addItem(item1);
		ValueBundle item2 = new ValueBundle();
		item2.putInt(StringHelper.combine("", ""), R.string.violencejoin);
		if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
			item2.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_price_p);
			item2.putInt(StringHelper.combine("", ""), 1);
		} else {
			item2.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_price);
		}
		this.floatEnabled.addItem(item2);
		ValueBundle item3 = new ValueBundle();
		item3.putInt(StringHelper.combine("", ""), R.string.tealink);
		// This is the one option that defaults to false, so it starts with the plain icon.
		if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), false)) {
			item3.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_redline_p);
			item3.putInt(StringHelper.combine("", ""), 1);
		} else {
			item3.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_redline);
		}
		this.floatEnabled.addItem(item3);
		ValueBundle item4 = new ValueBundle();
		item4.putInt(StringHelper.combine("", ""), R.string.naturalloss);
		if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
			item4.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_open_p);
			item4.putInt(StringHelper.combine("", ""), 1);
		} else {
			item4.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_open);
		}
		this.floatEnabled.addItem(item4);
		ValueBundle item5 = new ValueBundle();
		item5.putInt(StringHelper.combine("", ""), R.string.episodeoccasion);
		if (GTConfig.instance().getBooleanRaw(StringHelper.combine("", ""), true)) {
			item5.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_loss_profit_p);
			item5.putInt(StringHelper.combine("", ""), 1);
		} else {
			item5.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_loss_profit);
		}
		this.floatEnabled.addItem(item5);
		ValueBundle item6 = new ValueBundle();
		item6.putInt(StringHelper.combine("", ""), R.string.spacediverse);
		item6.putIcon(StringHelper.combine("", ""), ChartDrawables.theme_chart_main_vice);
		this.floatEnabled.addItem(item6);
		return this.floatEnabled;
	}
	
	/**
	 * Declared final, so a subclass cannot override the call the constructor makes. It holds six
	 * label ids that getTypeString also uses, namely those for types 2, 4, 8 (primary form), 10,
	 * 11 and 12. Each item's list position is the index that getFloatNumTitle takes.
	 */
	public final void initFloatNum() {
		this.floatNum = new BundleList();
		ValueBundle item = new ValueBundle();
		item.putInt(StringHelper.combine("", ""), R.string.televisionapple);
		this.floatNum.addItem(item);
		ValueBundle item1 = new ValueBundle();
		item1.putInt(StringHelper.combine("", ""), R.string.depressionloss);
		this.floatNum.addItem(item1);
		ValueBundle item2 = new ValueBundle();
		item2.putInt(StringHelper.combine("", ""), R.string.eatlarge);
		this.floatNum.addItem(item2);
		ValueBundle item3 = new ValueBundle();
		item3.putInt(StringHelper.combine("", ""), R.string.cognitiveexpert);
		this.floatNum.addItem(item3);
		ValueBundle item4 = new ValueBundle();
		item4.putInt(StringHelper.combine("", ""), R.string.removeselect);
		this.floatNum.addItem(item4);
		ValueBundle item5 = new ValueBundle();
		item5.putInt(StringHelper.combine("", ""), R.string.disappearpatient);
		this.floatNum.addItem(item5);
	}

	/**
	 * The next getInstance call builds a new instance that rereads the resources. References
	 * already handed out keep pointing at the old instance.
	 */
	public static void clearInstance() {
		numberDialog = null;
	}

/**
 * Returns the array itself rather than a copy, so a caller's changes show up in indexOfFinancial
 * and financialAt.
 */
public String[] getFinancialWords() {
	    return financialWords;
}

public String[] getAudienceWords() {
	    return audienceWords;
}

public String[] getWipeWords() {
	    return wipeWords;
}

/**
 * Null until buildFloatEnabled has been called.
 */
public BundleList getFloatEnabled() {
	    return this.floatEnabled;
}

public String[] getUniformWords() {
	    return uniformWords;
}

public BundleList getFloatNum() {
	    return this.floatNum;
}

public String[] getPanWords() {
	    return panWords;
}

}
