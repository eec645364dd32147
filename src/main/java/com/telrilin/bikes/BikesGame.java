/*
 * Builds the game's App: the constructor adds the error and widget listeners, puts one instance of
 * each game and common API into the App, adds the screen filter listener, gives StorageManager a
 * migration task and teaches the asset manager to load SkeletonData. startApp then runs the base
 * start-up, sets the common log level and opens LoadingScreen with GarageScreen passed under the
 * "next_screen" key. Later code fetches the APIs by class through get, so each lookup depends on
 * the matching put having run in this constructor.
 */
package com.telrilin.bikes;

import cm.common.gdx.AppSettings;
import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.common.DebugApi;
import cm.common.gdx.api.common.PersistenceApi;
import cm.common.gdx.api.common.StorageManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.builder.WidgetFactory;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.telrilin.bikes.api.BestRacesApi;
import com.telrilin.bikes.api.BetAndRaceApi;
import com.telrilin.bikes.api.BikeApi;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.api.ChallengeManager;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.api.DataTransferApi;
import com.telrilin.bikes.api.FriendsApi;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.api.LoadingApi;
import com.telrilin.bikes.api.MenuButtonHandler;
import com.telrilin.bikes.api.PaintApi;
import com.telrilin.bikes.api.PaymentApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.api.RaceLoaderApi;
import com.telrilin.bikes.api.RaceResultApi;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.api.RidersBattleApi;
import com.telrilin.bikes.api.SettingsApi;
import com.telrilin.bikes.api.ShareScreenshotApi;
import com.telrilin.bikes.api.StatisticsApi;
import com.telrilin.bikes.api.TermsApi;
import com.telrilin.bikes.api.ToastApi;
import com.telrilin.bikes.api.TournamentApi;
import com.telrilin.bikes.api.TrophiesApi;
import com.telrilin.bikes.api.TuneApi;
import com.telrilin.bikes.api.TutorialApi;
import com.telrilin.bikes.api.UpgradeApi;
import com.telrilin.bikes.api.ads.AdManager;
import com.telrilin.bikes.api.ads.BankApi;
import com.telrilin.bikes.api.ads.HintApi;
import com.telrilin.bikes.migration.OldBikesDataMigration;
import com.telrilin.bikes.network.ErrorNotificationConsumer;
import com.telrilin.bikes.screen.GarageScreen;
import com.telrilin.bikes.screen.LoadingScreen;
import com.telrilin.bikes.screen.filters.ScreenFilterSetup;
import com.telrilin.bikes.spine.SkeletonDataLoader;
import com.esotericsoftware.spine.SkeletonData;

public final class BikesGame extends App {
    /**
     * onLoad is passed unchanged to App.
     */
    public BikesGame(Runnable onLoad) {
        super(onLoad);
        addListener(new ErrorNotificationConsumer());
        addListener(WidgetFactory.createModule());
        // register the game's APIs
        put(new PersistenceApi());
        put(new StorageManager());
        put(new CollectibleApi());
        put(new DailyBonusApi());
        put(new TutorialApi());
        put(new TermsApi());
        put(new StatisticsApi());
        put(new DebugApi());
        put(new RaceRequestService());
        put(new SettingsApi());
        put(new BikeApi());
        put(new UpgradeApi());
        put(new TuneApi());
        put(new PaintApi());
        put(new PlayerApi());
        put(new ToastApi());
        put(new LoadingApi());
        put(new AdManager());
        put(new PaymentApi());
        put(new CareerApi());
        put(new TournamentApi());
        put(new RidersBattleApi());
        put(new BetAndRaceApi());
        put(new BestRacesApi());
        put(new FriendsApi());
        put(new MenuButtonHandler());
        put(new RacingApi());
        put(new RaceLoaderApi());
        put(new RaceResultApi());
        put(new LeaderBoardApi());
        put(new ChallengeManager());
        put(new TrophiesApi());
        put(new BankApi());
        put(new HintApi());
        put(new ShareScreenshotApi());
        put(new DataTransferApi());

        addListener(new ScreenFilterSetup());
        // set the migrator
        App.get(StorageManager.class).setPendingTask(new OldBikesDataMigration());
        // configure the asset manager
        get(AssetApi.class).getAssetManager().setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));
    }

    @Override
    public final void startApp() {
        // The base start-up runs before the log level is set and the first screen is opened.
        super.startApp();
        // debug log level in debug builds, otherwise errors only
        cm.common.gdx.Log.setLogLevel(AppSettings.isDebug() ? 3 : 1);
        // open the loading screen with the garage screen as the next one
        get(ScreenApi.class).setScreen(LoadingScreen.class, "next_screen", GarageScreen.class);
    }
}
