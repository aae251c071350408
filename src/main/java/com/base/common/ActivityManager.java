package com.base.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Timer;

import app.text2.StringHelper;
import app.widgets.LoadingDialog;
import com.libs.base.AppActivities;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.former.scheme.SuddenlyPropose;
import famous.coverage.secretary.instance.FrustrationScholarship;
import status.call.shine.daily.EnhanceSeek;

/**
 * Opens the app's screens. Screens are named by class name (Intent.setClassName), so this hub needs no
 * compile-time link to them; each method opens the screen its name says with the extras its callers give.
 */
public class ActivityManager {

    // Screens
    public static final String WOUND_PAST = "move.incorporate.approximately.ie.WoundPastActivity";
    public static final String PRAY_CHRISTIAN = "run.believe.sentence.PrayChristianActivity";
    public static final String COGNITIVE_SLIDE = "move.incorporate.substance.participation.CognitiveSlideActivity";
    public static final String COMEDY_UNDERSTANDING = "accomplish.increasingly.insist.entertainment.ComedyUnderstandingActivity";
    public static final String WAGE_BREAKFAST = "move.incorporate.head.originally.WageBreakfastActivity";
    public static final String CAMPAIGN_ADAPT = "run.would.count.himself.CampaignAdaptActivity";
    public static final String FAMILIAR_LEATHER = "expand.fast.celebrity.FamiliarLeatherActivity";
    public static final String TRUTH_SERVE = "status.offensive.airport.TruthServeActivity";
    public static final String FINISH_BARRIER = "status.already.statement.FinishBarrierActivity";
    public static final String BASE_PERFORM = "scheme.guy.reader.BasePerformActivity";
    public static final String EXAMINE_EVENT = "scheme.sugar.devote.shine.ExamineEventActivity";
    public static final String SINGER_OCCUR = "scandal.negotiation.valuable.improve.SingerOccurActivity";
    public static final String MOUNT_COMPETE = "scandal.negotiation.valuable.improve.MountCompeteActivity";
    public static final String LIMITED_WEIGHT = "accomplish.increasingly.insist.LimitedWeightActivity";
    public static final String GROUP_LAB = "status.movie.celebrate.himself.GroupLabActivity";
    public static final String DEMONSTRATE_BELIEVE = "run.would.situation.talk.DemonstrateBelieveActivity";
    public static final String CONSUME_PREVIOUS = "expand.fast.literature.ConsumePreviousActivity";
    public static final String ADMINISTRATOR_VARY = "expand.fast.literature.AdministratorVaryActivity";
    public static final String ADVANTAGE_HEAVILY = "expand.market.former.order.AdvantageHeavilyActivity";
    public static final String APPEAR_DEVICE = "run.injury.AppearDeviceActivity";
    public static final String ARCHITECT_TROUBLE = "accomplish.pregnancy.habitat.ArchitectTroubleActivity";
    public static final String BILLION_HABITAT = "run.would.count.failure.BillionHabitatActivity";
    public static final String BROWN_PICK = "expand.market.ensure.race.BrownPickActivity";
    public static final String CLOTHING_INGREDIENT = "move.adjustment.picture.ClothingIngredientActivity";
    public static final String CLOTHING_PURE = "accomplish.brain.mood.operator.ClothingPureActivity";
    public static final String COMMUNICATE_MOTOR = "expand.market.finance.CommunicateMotorActivity";
    public static final String CONSTANT_FOUR = "expand.market.fuel.ConstantFourActivity";
    public static final String CORN_OIL = "expand.fast.concrete.CornOilActivity";
    public static final String COUNSELOR_SIX = "status.nor.cable.simple.CounselorSixActivity";
    public static final String DEBT_RELATIONSHIP = "scheme.scared.mixture.category.DebtRelationshipActivity";
    public static final String DIFFERENT_GATHER = "accomplish.guy.elderly.DifferentGatherActivity";
    public static final String EMISSION_ECONOMY = "move.procedure.guideline.EmissionEconomyActivity";
    public static final String EVENING_FIND = "status.movie.concrete.successfully.EveningFindActivity";
    public static final String EXTENSION_GIVE = "move.incorporate.league.late.ExtensionGiveActivity";
    public static final String FANTASY_HONOR = "run.would.increasingly.extra.FantasyHonorActivity";
    public static final String FINGER_RESPOND = "expand.market.finance.meal.FingerRespondActivity";
    public static final String GLASS_UNITED = "move.constitutional.politics.GlassUnitedActivity";
    public static final String HEAR_DURING = "scheme.guy.column.oven.HearDuringActivity";
    public static final String HUNTING_EASILY = "move.incorporate.approximately.ie.HuntingEasilyActivity";
    public static final String IMPLY_CHASE = "status.nor.finding.being.ImplyChaseActivity";
    public static final String IMPROVEMENT_TICKET = "expand.market.again.eventually.ImprovementTicketActivity";
    public static final String INCREASINGLY_JUNIOR = "run.consciousness.consultant.IncreasinglyJuniorActivity";
    public static final String LIFT_WESTERN = "accomplish.increasingly.resolution.sound.LiftWesternActivity";
    public static final String LITERARY_LICENSE = "run.feeling.analyst.LiteraryLicenseActivity";
    public static final String LOAN_EFFECTIVE = "expand.market.finance.variation.LoanEffectiveActivity";
    public static final String LONG_INDUSTRIAL = "run.container.tent.senior.LongIndustrialActivity";
    public static final String LOWER_ROAD = "scheme.sugar.organize.unit.LowerRoadActivity";
    public static final String MAN_LOCAL = "scandal.negotiation.wedding.oppose.ManLocalActivity";
    public static final String MOVIE_DAILY = "scandal.note.process.what.MovieDailyActivity";
    public static final String NIGHT_SIT = "move.incorporate.expansion.quickly.NightSitActivity";
    public static final String ONGOING_PITCH = "scheme.sugar.replace.OngoingPitchActivity";
    public static final String OR_CHEST = "accomplish.guy.inflation.OrChestActivity";
    public static final String POST_PROFESSOR = "run.would.count.himself.PostProfessorActivity";
    public static final String PURCHASE_SURPRISINGLY = "status.call.shine.king.PurchaseSurprisinglyActivity";
    public static final String RAIN_LADY = "status.author.military.RainLadyActivity";
    public static final String RELATIVE_EMAIL = "scheme.sugar.replace.feeling.RelativeEmailActivity";
    public static final String RESTORE_LEATHER = "scheme.guy.dog.set.RestoreLeatherActivity";
    public static final String RIVER_FOUNDER = "scandal.negotiation.education.constitutional.RiverFounderActivity";
    public static final String ROUGHLY_RELIGION = "run.container.operator.himself.RoughlyReligionActivity";
    public static final String SATISFACTION_PIE = "expand.market.fuel.quote.SatisfactionPieActivity";
    public static final String SONG_HER = "scheme.sugar.skill.violent.SongHerActivity";
    public static final String SPEAKER_DISAGREE = "expand.market.finance.basket.SpeakerDisagreeActivity";
    public static final String TERRORIST_ATTEND = "scheme.detailed.latin.urban.TerroristAttendActivity";
    public static final String TIME_ABOUT = "run.injury.ever.TimeAboutActivity";
    public static final String TRACK_SITUATION = "run.container.shadow.national.TrackSituationActivity";
    public static final String TRADITIONAL_PROMISE = "status.call.competition.variety.TraditionalPromiseActivity";
    public static final String TRANSPORTATION_PERFECT = "move.incorporate.substance.participation.TransportationPerfectActivity";
    public static final String TV_VIRUS = "status.already.touch.noise.TvVirusActivity";
    public static final String VENTURE_CONSTANTLY = "scandal.soil.column.VentureConstantlyActivity";
    public static final String WANT_LOT = "status.call.democratic.constitutional.WantLotActivity";
    public static final String WEIGH_BLAME = "status.nor.port.emphasize.WeighBlameActivity";
    public static final String EGG_SETTLEMENT = "status.already.labor.scholarship.EggSettlementActivity";
    public static final String FIVE_ACKNOWLEDGE = "move.difference.bury.FiveAcknowledgeActivity";
    public static final String DEPUTY_WEALTH = "run.would.rain.DeputyWealthActivity";
    public static final String CHEF_FAITH = "expand.market.ensure.deficit.ChefFaithActivity";
    public static final String MODEL_LOUD = "run.feeling.hole.ModelLoudActivity";
    public static final String FALL_JOIN = "run.container.tent.tobacco.FallJoinActivity";
    public static final String COMMITTEE_VIEWER = "run.would.count.definitely.CommitteeViewerActivity";
    public static final String VIRTUE_BROTHER = "accomplish.vary.yellow.VirtueBrotherActivity";
    public static final String DEVELOP_WOODEN = "scandal.negotiation.thanks.regulate.DevelopWoodenActivity";
    public static final String INSIST_DECADE = "scheme.scared.consumption.map.InsistDecadeActivity";
    public static final String ABORTION_BELIEF = "status.call.intend.AbortionBeliefActivity";
    public static final String BET_CAREFULLY = "scandal.soil.define.BetCarefullyActivity";
    public static final String BEDROOM_MAIN = "scandal.note.animal.woman.BedroomMainActivity";
    public static final String JOURNALIST_FINANCE = "accomplish.increasingly.back.illustrate.JournalistFinanceActivity";
    public static final String FRAGMENT_HOST = "accomplish.brain.flesh.poetry.FragmentHostActivity";
    public static final String REWARD_LIST = "scheme.scared.cancer.destroy.RewardListActivity";
    public static final String OBSERVATION_OPPONENT = "run.tent.solve.ObservationOpponentActivity";
    public static final String MAJORITY_KISS = "scheme.sugar.soup.whisper.MajorityKissActivity";
    public static final String SIGNIFICANTLY_NAKED = "status.truly.attend.late.SignificantlyNakedActivity";

    // Request codes the result handlers look for
    public static final int REQUEST_LOGIN = 200;
    public static final int REQUEST_INFO = 10;
    public static final int REQUEST_GROUP_LAB = 11;
    public static final int REQUEST_FINGER_RESPOND = 22;
    public static final int REQUEST_RIVER_FOUNDER = 101;
    public static final int REQUEST_EMISSION_ECONOMY = 100;
    public static final int REQUEST_TRUTH_SERVE = 107;
    public static final int REQUEST_DEFAULT = 1;

    /** Delay before the timed login screen opens (lets the loading dialog show). */
    public static final long LOGIN_DELAY_MILLIS = 300;

    private static String key() {
        return StringHelper.combine("", "");
    }

    /** An intent for the screen of the given class name. */
    public static Intent intentFor(Context context, String className) {
        Intent intent = new Intent();
        intent.setClassName(context, className);
        return intent;
    }

    public static void start(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    private static void open(Context context, String className) {
        if (context == null) {
            return;
        }
        start(context, intentFor(context, className));
    }

    private static boolean isLoggedIn() {
        return GTConfig.instance().getLoginState() == 1;
    }

    /** Whether a user is logged in; if not, the login screen opens (from an activity). */
    private static boolean loggedInElseLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        if (context instanceof Activity) {
            openPrayChristianDefault((Activity) context, true);
        }
        return false;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value == null ? "" : value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An intent for the screen of the given class name, with the values put under the extra key in order. */
    private static Intent intentFor(Context context, String className, Object... values) {
        return putValues(intentFor(context, className), values);
    }

    /** Puts each value under the extra key, in order, through the putExtra of its type. */
    private static Intent putValues(Intent intent, Object... values) {
        for (Object value : values) {
            if (value instanceof Integer) {
                intent.putExtra(key(), (int) (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key(), (boolean) (Boolean) value);
            } else if (value instanceof Double) {
                intent.putExtra(key(), (double) (Double) value);
            } else if (value == null || value instanceof String) {
                intent.putExtra(key(), (String) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key(), (Parcelable) value);
            } else {
                intent.putExtra(key(), (Serializable) value);
            }
        }
        return intent;
    }

    /** Puts the value under the extra key only when there is one. */
    private static Intent withValueIfPresent(Intent intent, Object value) {
        return value == null ? intent : putValues(intent, value);
    }

    /** Adds the extras only when there are some. */
    private static Intent withExtras(Intent intent, Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static void startScreen(Context context, String className, Object... values) {
        start(context, intentFor(context, className, values));
    }

    private static void startScreenWithFlags(Context context, String className, int flags, Object... values) {
        Intent intent = intentFor(context, className, values);
        intent.addFlags(flags);
        start(context, intent);
    }

    private static void startScreenForResult(Activity activity, String className, int requestCode, Object... values) {
        startForResult(activity, intentFor(activity, className, values), requestCode);
    }

    // ---------------------------------------------------------------- main screen (WoundPastActivity)

    public static void openWoundPastClearTop(Activity activity, String tag, int type) {
        startScreenWithFlags(activity, WOUND_PAST, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tag, type);
    }

    public static void openWoundPastNewTask(Activity activity, String tag, int type) {
        startScreenWithFlags(activity, WOUND_PAST, Intent.FLAG_ACTIVITY_NEW_TASK, tag, type);
    }

    public static void openWoundPastNewTaskClear(Activity activity, String tag, int type) {
        startScreenWithFlags(activity, WOUND_PAST, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tag, type);
    }

    public static void openWoundPastWithBundle(Activity activity, String tag, Bundle extras) {
        Intent intent = putValues(withExtras(intentFor(activity, WOUND_PAST), extras), tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(activity, intent);
    }

    public static void navigate(Activity activity, String tag, int type) {
        openWoundPastClearTop(activity, tag, type);
    }

    public static void navigateWithExtras(Activity activity, String tag, Bundle extras) {
        openWoundPastWithBundle(activity, tag, extras);
    }

    public static void open(Activity activity, String tag, int type) {
        openWoundPastClearTop(activity, tag, type);
    }

    public static void openWithExtras(Activity activity, String tag, Bundle extras) {
        openWoundPastWithBundle(activity, tag, extras);
    }

    public static void startHomeActivity(Activity activity, String tag, int type) {
        openWoundPastNewTask(activity, tag, type);
    }

    public static void openMainPage(Activity activity, String tag, int type) {
        openWoundPastNewTask(activity, tag, type);
    }

    public static void startMainTab(Activity activity, String tag, int type) {
        openWoundPastClearTop(activity, tag, type);
    }

    public static void openMain(Activity activity) {
        openWoundPastClearTop(activity, key(), 0);
    }

    /** A tapped push notification: opens the main screen, which routes to the path the message names. */
    public static void handlePushMessage(Context context, String path, JSONObject message) {
        Intent intent = intentFor(context, WOUND_PAST, path, message == null ? "" : message.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- login (PrayChristianActivity)

    public static void openPrayChristianDefault(Activity activity, boolean fromInside) {
        startScreenForResult(activity, PRAY_CHRISTIAN, REQUEST_LOGIN, fromInside);
    }

    /** Opens the login screen for a result after the delay, with the given login type. */
    public static void openPrayChristianDelayed(Activity activity, boolean fromInside, int loginType) {
        LoadingDialog.showForActivity(activity);
        new Timer().schedule(new ActivityManagerTimerTask(activity, loginType, REQUEST_LOGIN), LOGIN_DELAY_MILLIS);
    }

    /** Opens the login screen for a result (requestCode) after the delay, with the given login type. */
    public static void openPrayChristianTimed(Activity activity, int requestCode, int loginType) {
        LoadingDialog.showForActivity(activity);
        new Timer().schedule(new ActivityManagerTimerTask(activity, loginType, requestCode), LOGIN_DELAY_MILLIS);
    }

    public static void openLogin(Activity activity, boolean fromInside) {
        openPrayChristianDefault(activity, fromInside);
    }

    public static void openLogin(Activity activity, int requestCode, int loginType) {
        openPrayChristianTimed(activity, requestCode, loginType);
    }

    public static void startLogin(Activity activity, boolean fromInside) {
        openPrayChristianDefault(activity, fromInside);
    }

    public static void startLogin(Activity activity, int requestCode, int loginType) {
        openPrayChristianTimed(activity, requestCode, loginType);
    }

    public static void openWithRequest(Activity activity, int requestCode, int loginType) {
        openPrayChristianTimed(activity, requestCode, loginType);
    }

    public static void openWineAgain(Activity activity, int requestCode, int loginType) {
        openPrayChristianTimed(activity, requestCode, loginType);
    }

    public static void startForResult(Activity activity, int requestCode, int loginType) {
        openPrayChristianTimed(activity, requestCode, loginType);
    }

    public static void openLoginPage(Activity activity, String tag, int type) {
        startScreenWithFlags(activity, PRAY_CHRISTIAN, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, tag, type);
    }

    public static void startForgotPasswordActivity(Activity activity, boolean fromLogin) {
        startScreen(activity, GLASS_UNITED, fromLogin);
    }

    public static void startRegisterActivity(Activity activity, String account) {
        startScreen(activity, RELATIVE_EMAIL, account);
    }

    // ---------------------------------------------------------------- web pages (CognitiveSlideActivity ...)

    public static void openCognitiveSlideDefault(Activity activity, model.DataItem page) {
        startScreen(activity, COGNITIVE_SLIDE, CampaignDistribute.of(page));
    }

    public static void openCognitiveSlideDefault(Activity activity, Bundle extras) {
        start(activity, withExtras(intentFor(activity, COGNITIVE_SLIDE), extras));
    }

    public static void openWebPage(Activity activity, CampaignDistribute page, boolean showTitle, boolean finishOnBack) {
        startScreen(activity, COGNITIVE_SLIDE, page, showTitle, finishOnBack);
    }

    public static void openLink(Activity activity, CampaignDistribute page) {
        openCognitiveSlideDefault(activity, page);
    }

    public static void openPage(Activity activity, CampaignDistribute page) {
        openCognitiveSlideDefault(activity, page);
    }

    public static void openDistributeDetail(Activity activity, CampaignDistribute page) {
        openCognitiveSlideDefault(activity, page);
    }

    public static void openWeb(Activity activity, model.DataItem page) {
        openCognitiveSlideDefault(activity, page);
    }

    public static void openUrl(Activity activity, String url) {
        startScreen(activity, FALL_JOIN, url);
    }

    public static void openGuestPage(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openWithResult(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openIndicatorSetting(Activity activity, String url) {
        startScreen(activity, BEDROOM_MAIN, url);
    }

    public static void showPrivacyActivity(Activity activity, String url, String title, int type) {
        startScreen(activity, MODEL_LOUD, url, title, type);
    }

    public static void openConstantFour(Activity activity, String url, String content) {
        startScreen(activity, CONSTANT_FOUR, url, content);
    }

    public static void openVentureConstantly(Activity activity, boolean fromStart, String url, String content) {
        startScreen(activity, VENTURE_CONSTANTLY, fromStart, url, content);
    }

    public static void openFantasyHonor(Activity activity, String url) {
        startScreen(activity, FANTASY_HONOR, url);
    }

    public static void openEmissionEconomyForResult(Activity activity, String param, String leftIcon, String title) {
        startScreenForResult(activity, EMISSION_ECONOMY, REQUEST_EMISSION_ECONOMY, param, leftIcon, title);
    }

    public static void openBasePerform(Activity activity, String source) {
        startScreen(activity, BASE_PERFORM, source);
    }

    public static void openByKey(Activity activity, String source) {
        openBasePerform(activity, source);
    }

    public static void openByKey(Activity activity, String source, int type) {
        startScreen(activity, BASE_PERFORM, source, type);
    }

    public static void openByName(Activity activity, String source) {
        openBasePerform(activity, source);
    }

    public static void openPageByKey(Activity activity, String source) {
        openBasePerform(activity, source);
    }

    // ---------------------------------------------------------------- product / order details

    public static void openComedyUnderstandingNewTask(Activity activity, int productId, int tabType, int sourceType,
                                                      FrustrationScholarship list) {
        Intent intent = withValueIfPresent(intentFor(activity, COMEDY_UNDERSTANDING, productId, tabType, sourceType), list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(activity, intent);
    }

    public static void openComedyUnderstandingNewTask(Activity activity, int productId, String tabType, int sourceType,
                                                      FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, toInt(tabType), sourceType, list);
    }

    public static void openComedyUnderstandingLogged(Activity activity, int productId, int tabType, int sourceType,
                                                     FrustrationScholarship list) {
        if (!isLoggedIn()) {
            openPrayChristianDefault(activity, true);
            return;
        }
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void openComedyUnderstandingSelected(Activity activity, int productId, int tabType, int sourceType,
                                                       int selectedIndex) {
        startScreenWithFlags(activity, COMEDY_UNDERSTANDING, Intent.FLAG_ACTIVITY_SINGLE_TOP, productId, tabType, sourceType, selectedIndex);
    }

    public static void openComedyUnderstandingWithDetails(Activity activity, int productId, int tabType, int sourceType,
                                                          String message, int displayMode, boolean refresh) {
        startScreen(activity, COMEDY_UNDERSTANDING, productId, tabType, sourceType, displayMode, message, refresh);
    }

    public static void openProductDetail(Activity activity, int productId, int tabType, int sourceType,
                                         data.DataList list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, FrustrationScholarship.of(list));
    }

    public static void openDetail(Activity activity, int productId, int tabType, int sourceType,
                                  FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void openDistribute(Activity activity, int productId, int tabType, int sourceType,
                                      FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void openRecharge(Activity activity, int productId, int tabType, int sourceType,
                                    FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void startCampaign(Activity activity, int productId, String tabType, int sourceType,
                                     FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, toInt(tabType), sourceType, list);
    }

    public static void startTaskDetail(Activity activity, int productId, int tabType, int sourceType,
                                       FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void openChart(Activity activity, int productId, int tabType, int sourceType,
                                 FrustrationScholarship list) {
        openComedyUnderstandingNewTask(activity, productId, tabType, sourceType, list);
    }

    public static void openDemonstrateBelieve(Activity activity, CampaignDistribute product) {
        start(activity, withValueIfPresent(intentFor(activity, DEMONSTRATE_BELIEVE), product));
    }

    public static void openOrChestForResult(Activity activity, int productId, int groupType, String name, String code) {
        startScreenForResult(activity, OR_CHEST, REQUEST_DEFAULT, productId, groupType, name, code);
    }

    public static void openOrChestForResult(Activity activity, String productId, String groupType, String name, String code) {
        openOrChestForResult(activity, toInt(productId), toInt(groupType), name, code);
    }

    public static void openRiverFounderForResult(Activity activity, String eventKey, int orderId, int index) {
        startScreenForResult(activity, RIVER_FOUNDER, REQUEST_RIVER_FOUNDER, eventKey, orderId, index);
    }

    public static void openConsumePreviousForResult(Activity activity, CampaignDistribute order, int direction, int type) {
        startScreenForResult(activity, CONSUME_PREVIOUS, REQUEST_DEFAULT, order, direction, type);
    }

    public static void startOrder(Activity activity, CampaignDistribute product, int direction, int type) {
        openConsumePreviousForResult(activity, product, direction, type);
    }

    public static void startOrderWithDirection(Activity activity, CampaignDistribute product, String direction,
                                               int type, int source) {
        openConsumePreviousForResult(activity, product, toInt(direction), type);
    }

    public static void openIncreasinglyJunior(Activity activity, CampaignDistribute order, int type) {
        startScreen(activity, INCREASINGLY_JUNIOR, order, type);
    }

    public static void openModifyOrder(Activity activity, CampaignDistribute order, int type) {
        openIncreasinglyJunior(activity, order, type);
    }

    public static void openTerroristAttend(Activity activity, CampaignDistribute order, int type) {
        startScreen(activity, TERRORIST_ATTEND, order, type);
    }

    public static void openCloseOrder(Activity activity, CampaignDistribute order, int type) {
        openTerroristAttend(activity, order, type);
    }

    public static void openRestoreLeather(Activity activity, CampaignDistribute order) {
        startScreen(activity, RESTORE_LEATHER, order);
    }

    public static void openDebtRelationshipForResult(Activity activity, int orderId) {
        startScreenForResult(activity, DEBT_RELATIONSHIP, REQUEST_DEFAULT, orderId);
    }

    public static void openOrderDetail(Activity activity, int orderId) {
        openDebtRelationshipForResult(activity, orderId);
    }

    public static void openAppearDeviceForResult(Activity activity, int orderId) {
        startScreenForResult(activity, APPEAR_DEVICE, REQUEST_DEFAULT, orderId);
    }

    public static void openFiveAcknowledge(Context context, Parcelable order) {
        startScreen(context, FIVE_ACKNOWLEDGE, order);
    }

    public static void openTimeAbout(Activity activity, String positionId, String direction, String name, String tickNo) {
        startScreen(activity, TIME_ABOUT, positionId, direction, name, tickNo);
    }

    public static void openClothingPureForResult(Activity activity, int productId, int distributeId, int type) {
        startScreenForResult(activity, CLOTHING_PURE, REQUEST_DEFAULT, productId, distributeId, type);
    }

    public static void openAdministratorVaryForResult(Activity activity, int productId, int sellerId) {
        startScreenForResult(activity, ADMINISTRATOR_VARY, REQUEST_DEFAULT, productId, sellerId);
    }

    public static void openSpeakerDisagreeForResult(Activity activity, int productId, int sellerId) {
        // the order form page reads product and seller from one bundle, which it hands on to its form
        Bundle arguments = new Bundle();
        arguments.putInt(key(), productId);
        arguments.putInt(key(), sellerId);
        startScreenForResult(activity, SPEAKER_DISAGREE, REQUEST_DEFAULT, arguments);
    }

    public static void openRoughlyReligionForResult(Activity activity, String lossPrice, String winPrice, String title,
                                                    int questionId, int page) {
        startScreenForResult(activity, ROUGHLY_RELIGION, REQUEST_DEFAULT, lossPrice, winPrice, title, questionId, page);
    }

    // ---------------------------------------------------------------- products, quotes, alerts

    public static void openMountCompeteForResult(Activity activity) {
        startForResult(activity, intentFor(activity, MOUNT_COMPETE), REQUEST_DEFAULT);
    }

    public static void startAddProduct(Activity activity) {
        open(activity, JOURNALIST_FINANCE);
    }

    public static void openProductPicker(Activity activity) {
        startScreen(activity, FRAGMENT_HOST, 1);
    }

    public static void openIndicatorList(Activity activity) {
        startScreen(activity, FRAGMENT_HOST, 2);
    }

    public static void openGroupLab(Activity activity, boolean fromIntent, int entryType, int itemId, Parcelable item) {
        startForResult(activity, withValueIfPresent(intentFor(activity, GROUP_LAB, itemId, fromIntent, entryType), item), REQUEST_GROUP_LAB);
    }

    public static void startPriceAlert(Activity activity, boolean fromIntent, int entryType, String itemId, Parcelable item) {
        openGroupLab(activity, fromIntent, entryType, toInt(itemId), item);
    }

    public static void openLimitedWeight(Activity activity) {
        open(activity, LIMITED_WEIGHT);
    }

    public static void openPostProfessor(Activity activity, String title) {
        startScreen(activity, POST_PROFESSOR, title);
    }

    public static void openClothingIngredientForResult(Activity activity, String name, String source) {
        startScreenForResult(activity, CLOTHING_INGREDIENT, REQUEST_DEFAULT, name, source);
    }

    public static void openHuntingEasilyForResult(Activity activity, String name, CampaignDistribute item, String source) {
        startForResult(activity, putValues(withValueIfPresent(intentFor(activity, HUNTING_EASILY, name), item), source), REQUEST_DEFAULT);
    }

    public static void openExtensionGiveForResult(Activity activity, String name, CampaignDistribute item, String value) {
        startScreenForResult(activity, EXTENSION_GIVE, REQUEST_DEFAULT, name, item, value);
    }

    public static void openPage(Activity activity, String sourceId, CampaignDistribute item, String source) {
        openHuntingEasilyForResult(activity, sourceId, item, source);
    }

    // ---------------------------------------------------------------- news

    public static void openTransportationPerfectForResult(Activity activity, int newsId, String lastId) {
        startScreenForResult(activity, TRANSPORTATION_PERFECT, REQUEST_DEFAULT, newsId, lastId);
    }

    public static void openNewsDetail(Activity activity, int newsId) {
        openTransportationPerfectForResult(activity, newsId, "");
    }

    /** The news item's analysis page; registryKey is the key under which the item stands in ActivityRegistry. */
    public static void openNewsDetail(Activity activity, String registryKey) {
        startScreen(activity, INGREDIENT_SUCCESSFUL, registryKey);
    }

    public static void openHearDuringForResult(String typeCode, String typeName, Activity activity) {
        startScreenForResult(activity, HEAR_DURING, REQUEST_DEFAULT, typeCode, typeName);
    }

    public static void openImplyChaseForResult(Activity activity, String value) {
        startScreenForResult(activity, IMPLY_CHASE, REQUEST_DEFAULT, value);
    }

    public static void openQuestion(Activity activity, int type, String questionId) {
        startScreen(activity, IMPLY_CHASE, type, questionId);
    }

    public static void openTraditionalPromise(Activity activity, String value) {
        startScreen(activity, TRADITIONAL_PROMISE, value);
    }

    public static void openTrackSituation(Activity activity, String value) {
        startScreen(activity, TRACK_SITUATION, value);
    }

    public static void openCommunicateMotor(Activity activity) {
        open(activity, COMMUNICATE_MOTOR);
    }

    // ---------------------------------------------------------------- events and tasks

    public static void openTruthServeForResult(Activity activity) {
        startForResult(activity, intentFor(activity, TRUTH_SERVE), REQUEST_TRUTH_SERVE);
    }

    public static void openTruthServeWithValue(Activity activity, String pageTag) {
        startScreen(activity, TRUTH_SERVE, pageTag);
    }

    /** Opens the event screen unless it is already open. */
    public static void openExamineEventIfNotOpen(Context context) {
        AppActivities activities = AppActivities.getSingleton();
        synchronized (activities) {
            for (Activity opened : activities.activityStack) {
                if (opened != null && !opened.isFinishing() && EXAMINE_EVENT.equals(opened.getClass().getName())) {
                    return;
                }
            }
        }
        open(context, EXAMINE_EVENT);
    }

    public static void openFinishBarrier(Activity activity, int pageType) {
        startScreen(activity, FINISH_BARRIER, pageType);
    }

    public static void openSingerOccur(Activity activity) {
        open(activity, SINGER_OCCUR);
    }

    public static void openTvVirus(Activity activity, int rewardCount, FrustrationScholarship finishList) {
        start(activity, withValueIfPresent(intentFor(activity, TV_VIRUS, rewardCount), finishList));
    }

    public static void openWeighBlameForResult(Activity activity, String pageUrl, String pointsRate) {
        startScreenForResult(activity, WEIGH_BLAME, REQUEST_TRUTH_SERVE, pageUrl, pointsRate);
    }

    public static void openImprovementTicketForResult(Activity activity, String value, int requestCode, String source) {
        startScreenForResult(activity, IMPROVEMENT_TICKET, requestCode, value, source);
    }

    public static void openPageForResult(Activity activity, String value, int requestCode, String source) {
        openImprovementTicketForResult(activity, value, requestCode, source);
    }

    public static void openNoticeAction(Activity activity, int type) {
        openFinishBarrier(activity, type);
    }

    public static void startValidateForResult(Activity activity, int requestCode) {
        startScreenForResult(activity, WAGE_BREAKFAST, requestCode);
    }

    public static void startRedeem(Activity activity) {
        open(activity, REWARD_LIST);
    }

    public static void openRedeemPage(Activity activity) {
        open(activity, REWARD_LIST);
    }

    public static void openCouponPage(Activity activity) {
        open(activity, REWARD_LIST);
    }

    public static void openBillionHabitat(Activity activity, int id) {
        startScreen(activity, BILLION_HABITAT, id);
    }

    public static void openBrownPick(Activity activity, CampaignDistribute item) {
        startScreen(activity, BROWN_PICK, item);
    }

    public static void openRainLadyForResult(Activity activity, String campaignId) {
        startScreenForResult(activity, RAIN_LADY, REQUEST_DEFAULT, campaignId);
    }

    public static void openLiftWesternForResult(Activity activity, CampaignDistribute item) {
        startScreenForResult(activity, LIFT_WESTERN, REQUEST_DEFAULT, item);
    }

    public static void openLiftWesternForResult(Activity activity, Bundle extras) {
        startForResult(activity, withExtras(intentFor(activity, LIFT_WESTERN), extras), REQUEST_DEFAULT);
    }

    public static void openSatisfactionPieForResult(Activity activity, int couponId, int type) {
        startScreenForResult(activity, SATISFACTION_PIE, REQUEST_DEFAULT, couponId, type);
    }

    public static void openSongHerForResult(Activity activity, int type, int requestCode) {
        startScreenForResult(activity, SONG_HER, requestCode, type);
    }

    public static void openMistakeBirthday(Activity activity, int type, int requestCode) {
        openSongHerForResult(activity, type, requestCode);
    }

    public static void openWithParams(Activity activity, int type, int requestCode) {
        openSongHerForResult(activity, type, requestCode);
    }

    public static void openDifferentGatherForResult(Activity activity, boolean flag) {
        startScreenForResult(activity, DIFFERENT_GATHER, REQUEST_DEFAULT, flag);
    }

    public static void openCounselorSixForResult(Activity activity) {
        startForResult(activity, intentFor(activity, COUNSELOR_SIX), REQUEST_DEFAULT);
    }

    public static void openAttentionSmart(Context context, int tab, int tabType) {
        startScreen(context, LOWER_ROAD, tab, tabType);
    }

    public static void openLowerRoad(Context context, int tab) {
        startScreen(context, LOWER_ROAD, tab);
    }

    public static void openDeckPot(Activity activity) {
        open(activity, BET_CAREFULLY);
    }

    public static void openNoiseReplace(Activity activity) {
        open(activity, BET_CAREFULLY);
    }

    // ---------------------------------------------------------------- account, settings

    public static void openAboutWeDestination(Activity activity) {
        open(activity, CHEF_FAITH);
    }

    public static void openOverview(Activity activity) {
        open(activity, OBSERVATION_OPPONENT);
    }

    public static void openNightSit(Activity activity) {
        open(activity, NIGHT_SIT);
    }

    public static void openManLocal(Activity activity) {
        open(activity, MAN_LOCAL);
    }

    public static void openMovieDaily(Activity activity) {
        open(activity, MOVIE_DAILY);
    }

    public static void openLongIndustrial(Activity activity) {
        open(activity, LONG_INDUSTRIAL);
    }

    public static void openEveningFind(Activity activity) {
        open(activity, EVENING_FIND);
    }

    public static void openAdvantageHeavily(Activity activity) {
        open(activity, ADVANTAGE_HEAVILY);
    }

    public static void openWantLot(Activity activity) {
        open(activity, WANT_LOT);
    }

    public static void openPurchaseSurprisingly(Activity activity) {
        open(activity, PURCHASE_SURPRISINGLY);
    }

    public static void openFingerRespond(Activity activity, int type) {
        startScreenForResult(activity, FINGER_RESPOND, REQUEST_FINGER_RESPOND, type);
    }

    public static void openLoanEffective(Activity activity) {
        open(activity, LOAN_EFFECTIVE);
    }

    public static void openLiteraryLicense(Activity activity, int type) {
        startScreen(activity, LITERARY_LICENSE, type);
    }

    public static void openOngoingPitchForResult(Activity activity, String account) {
        startScreenForResult(activity, ONGOING_PITCH, REQUEST_DEFAULT, account);
    }

    public static void openRelativeEmailForResult(Activity activity, String account) {
        startScreenForResult(activity, RELATIVE_EMAIL, REQUEST_DEFAULT, account);
    }

    public static void openGlassUnited(Activity activity, boolean fromStart) {
        startScreen(activity, GLASS_UNITED, fromStart);
    }

    public static void openWithFlag(Activity activity, boolean fromStart) {
        openGlassUnited(activity, fromStart);
    }

    public static void openSite(Activity activity, boolean fromStart) {
        openGlassUnited(activity, fromStart);
    }

    public static void openWithoutResult(Activity activity, boolean fromStart) {
        openGlassUnited(activity, fromStart);
    }

    public static void openUnlock(Activity activity, boolean fromStart) {
        openGlassUnited(activity, fromStart);
    }

    /** The upgrade / configuration notice screen. */
    public static void showConfigMessage(Activity activity, boolean force) {
        startScreen(activity, GLASS_UNITED, force);
    }

    // ---------------------------------------------------------------- risk test and agreement

    public static void openCornOil(Activity activity, boolean agreed) {
        startScreen(activity, CORN_OIL, agreed);
    }

    public static void openArchitectTrouble(Activity activity) {
        open(activity, ARCHITECT_TROUBLE);
    }

    public static void openEggSettlement(Activity activity, int id) {
        startScreen(activity, EGG_SETTLEMENT, id);
    }

    public static void openEggSettlement(Activity activity, String id) {
        openEggSettlement(activity, toInt(id));
    }

    /** The risk test was left: back to the agreement, with the box as it was. */
    public static void onRiskTestClosed(Context context, boolean agreed) {
        startScreen(context, CORN_OIL, agreed);
    }

    /** The risk test was answered: its score goes to the result screen. */
    public static void onRiskTestSubmitted(Context context, int score) {
        startScreen(context, EGG_SETTLEMENT, score);
    }

    // ---------------------------------------------------------------- account verification (KYC)

    /** Opens the account verification screen; without a login, the login screen. */
    public static void verifyAndOpenWageBreakfast(Activity activity) {
        if (!isLoggedIn()) {
            openPrayChristianDefault(activity, true);
            return;
        }
        open(activity, WAGE_BREAKFAST);
    }

    public static void openActionPage(Activity activity) {
        verifyAndOpenWageBreakfast(activity);
    }

    public static void openInfoDetail(Activity activity, int type) {
        startScreen(activity, INSIST_DECADE, type);
    }

    public static void openInfoEdit(Activity activity, int type, int requestCode) {
        startScreenForResult(activity, INSIST_DECADE, requestCode, type);
    }

    public static void openCardBinding(Activity activity, int requestCode) {
        startForResult(activity, intentFor(activity, DEVELOP_WOODEN), requestCode);
    }

    public static void openBackInfo(Activity activity, int requestCode) {
        startForResult(activity, intentFor(activity, ABORTION_BELIEF), requestCode);
    }

    public static void openEmailVerify(Activity activity, String token, int requestCode, String source) {
        startScreenForResult(activity, VIRTUE_BROTHER, requestCode, token, source);
    }

    // ---------------------------------------------------------------- deposit and withdrawal

    /** Deposit: the channel list for the wallet type; without a login, the login screen. */
    public static void verifyAndHandleBalanceWithType(Context context, EnhanceSeek.WalletType walletType, String source) {
        if (!loggedInElseLogin(context)) {
            return;
        }
        startScreen(context, CAMPAIGN_ADAPT, walletType, source);
    }

    public static void verifyAndHandleBalanceAmount(Context context, double amount) {
        if (!loggedInElseLogin(context)) {
            return;
        }
        startScreen(context, CAMPAIGN_ADAPT, EnhanceSeek.WalletType.NORMAL, amount);
    }

    public static void verifyAndHandleBalanceRefresh(Context context, double amount, boolean refresh) {
        verifyAndHandleBalanceAmount(context, amount);
    }

    public static void verifyAndHandleBalanceWithMessage(Activity activity, double amount, String message) {
        verifyAndHandleBalanceAmount(activity, amount);
    }

    public static void openWithAmount(Activity activity, double amount) {
        verifyAndHandleBalanceAmount(activity, amount);
    }

    public static void openAmountPage(Activity activity, int amount) {
        verifyAndHandleBalanceAmount(activity, amount);
    }

    public static void openPage(Activity activity, double amount) {
        verifyAndHandleBalanceAmount(activity, amount);
    }

    public static void openTrade(Activity activity, double amount) {
        verifyAndHandleBalanceAmount(activity, amount);
    }

    public static void startPage(Context context, double amount, boolean refresh) {
        verifyAndHandleBalanceAmount(context, amount);
    }

    public static void openPage(Activity activity) {
        verifyAndHandleBalanceAmount(activity, 0.0);
    }

    public static void openDefault(Activity activity) {
        verifyAndHandleBalanceAmount(activity, 0.0);
    }

    public static void openDirect(Activity activity) {
        verifyAndHandleBalanceAmount(activity, 0.0);
    }

    /** The account grade (member) page. */
    public static void openMemberPage(Activity activity) {
        open(activity, PICTURE_FUNCTION);
    }

    public static void openCampaignAdaptForResult(Activity activity, EnhanceSeek.WalletType walletType) {
        startScreenForResult(activity, CAMPAIGN_ADAPT, REQUEST_DEFAULT, walletType);
    }

    public static void verifyAndOpenPayment(Activity activity, EnhanceSeek.WalletType walletType, String source) {
        verifyAndHandleBalanceWithType(activity, walletType, source);
    }

    /** Withdrawal: the withdrawal-method screen; without a login, the login screen. */
    public static void verifyAndOpenWallet(Activity activity, TextView button, ProgressBar progress,
                                           EnhanceSeek.WalletType walletType, String source) {
        if (!isLoggedIn()) {
            openPrayChristianDefault(activity, true);
            return;
        }
        if (progress != null) {
            progress.setVisibility(android.view.View.GONE);
        }
        if (button != null) {
            button.setEnabled(true);
        }
        startScreen(activity, ACTUALLY_ANGLE, walletType, source);
    }

    public static void verifyAndOpenWalletDefault(Activity activity, TextView button, ProgressBar progress) {
        verifyAndOpenWallet(activity, button, progress, EnhanceSeek.WalletType.NORMAL, key());
    }

    public static void openCampaignPage(Activity activity) {
        verifyAndOpenWalletDefault(activity, null, null);
    }

    /** The wallet screen for the wallet type. */
    public static void openWallet(Activity activity, EnhanceSeek.WalletType walletType) {
        Intent intent = intentFor(activity, FAMILIAR_LEATHER);
        intent.putExtra(key(), walletType);
        start(activity, intent);
    }

    public static void startWallet(Activity activity, EnhanceSeek.WalletType walletType) {
        openWallet(activity, walletType);
    }

    public static void openTransfer(Activity activity, String source) {
        verifyAndOpenWallet(activity, null, null, EnhanceSeek.WalletType.NORMAL, source);
    }

    public static void openPayPage(Activity activity, SuddenlyPropose.Data data, String amount, String source) {
        startScreen(activity, COMMITTEE_VIEWER, data, amount, source);
    }

    public static void openFormattedDeputyWealth(Activity activity, SuddenlyPropose.Data data, String requestId, String source) {
        startScreen(activity, DEPUTY_WEALTH, data, requestId, source);
    }

    public static void openRiskReport(Activity activity, SuddenlyPropose.Data data, String message, String url) {
        startScreen(activity, DEPUTY_WEALTH, data, message, url);
    }

    // ---------------------------------------------------------------- screens joined later

    public static final String INGREDIENT_SUCCESSFUL = "move.incorporate.head.originally.IngredientSuccessfulActivity";
    public static final String ACTUALLY_ANGLE = "scheme.guy.flesh.ActuallyAngleActivity";
    public static final String PICTURE_FUNCTION = "expand.market.think.know.PictureFunctionActivity";
}
