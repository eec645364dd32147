/*
 * Keeps the offers shown to the player and hands them out whole or as a random pick. On desktop,
 * refreshOffers replaces them with fixed test offers. On resume, every offer rebuilds its image.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.telrilin.dragracing.api.OfferRefresher;
import com.telrilin.dragracingbe.libgdx.Component;

import java.util.ArrayList;

import lorvario.util.lang.LangHelper;

public class OfferManager extends Component implements OfferRefresher {

  /**
   * getOffers returns this same instance, so callers see and can change the live list.
   */
  private ArrayList<Offer> offers = new ArrayList<Offer>();

  public final void addOffer(Offer offer) {
    offers.add(offer);
  }

  @Override
  public final void refreshOffers() {
    // test offers, only filled in on desktop
    if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
      // Old offers are disposed before clearing; on non-desktop platforms refreshOffers leaves the
      // list untouched.
      for (Offer offer : offers) {
        offer.dispose();
      }
      offers.clear();

      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "Header", "Offer text goes here", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 2", "here must be info", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 3", "here must be info", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 4", "here must be info", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 5", "here must be info", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 6", "here must be info", "", 200.0));
      addOffer(new Offer("http://gamezone.o-go.ru/forum/public/style_emoticons/default/smile.png",
        "desktop test 7", "here must be info", "", 200.0));
    }
  }

  public final ArrayList<Offer> getOffers() {
    return offers;
  }

  public final Offer getRandomOffer() {
    // Returns null when the list is empty, so callers must check before use.
    return !LangHelper.isEmpty(offers) ? LangHelper.randomValue(offers) : null;
  }

  @Override
  public final void onResume() {
    for (Offer offer : offers) {
      offer.recreateImage();
    }
    // Requests a collection once all images are rebuilt; the JVM may ignore the request.
    System.gc();
  }
}
