/*
 * Holds the app's fixed content as static tables built when the class is first loaded. The
 * categories array holds nine categories, each tying an icon and title resource to a GameType. The
 * games map links each GameType to a Game whose items pair a picture, a sound and a title
 * resource. A caller picks a Category, looks up games by its gameType, then reads that game's
 * items, while getAllGameItems flattens every game into one list. Both tables are public, static
 * and non-final, so all callers share and can change the same objects.
 */
package obribex.babyapp.appscommon.data;

import obribex.babyapp.appscommon.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Nothing here is per-instance. Class initialization fills categories first and then runs the
 * static block, following source order.
 */
public class AppData {
    /**
     * Array order is the order callers read, and it differs from GameType's declaration order:
     * Body comes before Dishes here but after it in the enum. Each of the nine GameType values
     * appears exactly once and has a matching entry in games, so looking up a category's gameType
     * finds a Game for this data. Most icons reuse an item's drawable (apple, cucamber, airplane,
     * ball, shirt, cake, fork), while animal_icon and boy appear only here.
     */
    public static Category[] categories = new Category[]{
            new Category(R.drawable.animal_icon, R.string.Animals,GameType.Animals),
            new Category(R.drawable.apple,R.string.Fruits,GameType.Fruits),
            new Category(R.drawable.cucamber,R.string.Vegetables,GameType.Vegetables),
            new Category(R.drawable.airplane,R.string.vehicles,GameType.Vehicles),
            new Category(R.drawable.ball, R.string.toys,GameType.Toys),
            new Category(R.drawable.shirt,R.string.Clothes,GameType.Clothes),
            new Category(R.drawable.cake, R.string.Food,GameType.Food),
            new Category(R.drawable.boy,R.string.Body,GameType.Body),
            new Category(R.drawable.fork, R.string.Dishes,GameType.Dishes)
    };

  /**
   * The static block below fills this with one Game per GameType, nine entries in all. HashMap
   * keeps no insertion order, so iterating it does not follow the order of the puts or of
   * categories.
   */
  public static Map<GameType,Game> games = new HashMap<>();

      static {
          // Each GameItem takes image, sound and title resource ids in that order. The three names
          // usually match but not always: the elephant item plays R.raw.elephent and the beetle
          // item plays R.raw.beattle. Animals is the largest game, with 28 items.
          games.put(GameType.Animals,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.tiger, R.raw.tiger, R.string.tiger)
                          , new GameItem(R.drawable.cow, R.raw.cow, R.string.cow)
                          , new GameItem(R.drawable.lion, R.raw.lion, R.string.lion)
                          , new GameItem(R.drawable.chicken_animal, R.raw.chicken, R.string.chicken)
                          , new GameItem(R.drawable.duck, R.raw.duck, R.string.duck)
                          , new GameItem(R.drawable.frog, R.raw.frog, R.string.frog)
                          , new GameItem(R.drawable.pig, R.raw.pig, R.string.pig)
                          , new GameItem(R.drawable.bear, R.raw.bear, R.string.bear)
                          , new GameItem(R.drawable.cat, R.raw.cat, R.string.cat)
                          , new GameItem(R.drawable.dog, R.raw.dog, R.string.dog)
                          , new GameItem(R.drawable.fish, R.raw.fish, R.string.fish)
                          , new GameItem(R.drawable.horse, R.raw.horse, R.string.horse)
                          , new GameItem(R.drawable.sheep, R.raw.sheep, R.string.sheep)
                          , new GameItem(R.drawable.turtle, R.raw.turtle, R.string.turtle)
                          , new GameItem(R.drawable.giraffe, R.raw.giraffe, R.string.giraffe)
                          , new GameItem(R.drawable.bird, R.raw.bird, R.string.bird)
                          , new GameItem(R.drawable.elephant, R.raw.elephent, R.string.elephant)
                          , new GameItem(R.drawable.zibra, R.raw.zibra, R.string.zibra)
                          , new GameItem(R.drawable.bee, R.raw.bee, R.string.bee)
                          , new GameItem(R.drawable.bunny, R.raw.bunny, R.string.bunny)
                          , new GameItem(R.drawable.snake, R.raw.snake, R.string.snake)
                          , new GameItem(R.drawable.monkey, R.raw.monkey, R.string.monkey)
                          , new GameItem(R.drawable.hipo, R.raw.hipo, R.string.hipo)
                          , new GameItem(R.drawable.crocodile, R.raw.crocodile, R.string.crocodile)
                          , new GameItem(R.drawable.mouse, R.raw.mouse, R.string.mouse)
                          , new GameItem(R.drawable.donkey, R.raw.donkey, R.string.donkey)
                          , new GameItem(R.drawable.butterfly, R.raw.butterfly, R.string.butterfly)
                          , new GameItem(R.drawable.beetle, R.raw.beattle, R.string.beetle)
                  }));

          // Fruits holds 14 items. Several sound ids are named differently from their picture,
          // such as bannana with R.raw.banana and ananas with R.raw.pineapple, so editing one
          // entry means changing the right column.
          games.put(GameType.Fruits,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.apple, R.raw.apple, R.string.apple)
                          , new GameItem(R.drawable.plum, R.raw.plum, R.string.plum)
                          , new GameItem(R.drawable.straberry, R.raw.strawberry, R.string.straberry)
                          , new GameItem(R.drawable.bannana, R.raw.banana, R.string.bannana)
                          , new GameItem(R.drawable.orange, R.raw.orange, R.string.orange)
                          , new GameItem(R.drawable.cherry, R.raw.cherry, R.string.cherry)
                          , new GameItem(R.drawable.limon, R.raw.lemon, R.string.limon)
                          , new GameItem(R.drawable.pomegranate, R.raw.pomegranat, R.string.pomegranate)
                          , new GameItem(R.drawable.pear, R.raw.pear, R.string.pear)
                          , new GameItem(R.drawable.grapes, R.raw.grapes, R.string.grapes)
                          , new GameItem(R.drawable.watermelon, R.raw.watermelon, R.string.watermelon)
                          , new GameItem(R.drawable.melon, R.raw.melon, R.string.melon)
                          , new GameItem(R.drawable.peach, R.raw.peach, R.string.peach)
                          , new GameItem(R.drawable.ananas, R.raw.pineapple, R.string.ananas)

                  }));
          // Vegetables holds 16 items. Its cucamber drawable is the same one the Vegetables
          // category uses as its icon.
          games.put(GameType.Vegetables,new Game(
                          new GameItem[]{
                                  new GameItem(R.drawable.pumpkin, R.raw.pumpkin, R.string.pumpkin)
                                  , new GameItem(R.drawable.carette, R.raw.carrot, R.string.carette)
                                  , new GameItem(R.drawable.pea, R.raw.pea, R.string.pea)
                                  , new GameItem(R.drawable.eggplant, R.raw.eggplant, R.string.eggplant)
                                  , new GameItem(R.drawable.brokoli, R.raw.brocoli, R.string.brokoli)
                                  , new GameItem(R.drawable.corn, R.raw.corn, R.string.corn)
                                  , new GameItem(R.drawable.cabbage, R.raw.cabbage, R.string.cabbage)
                                  , new GameItem(R.drawable.garlic, R.raw.garlic, R.string.garlic)
                                  , new GameItem(R.drawable.potato, R.raw.potato, R.string.potato)
                                  , new GameItem(R.drawable.cucamber, R.raw.cucamber, R.string.cucamber)
                                  , new GameItem(R.drawable.tomato, R.raw.tomato, R.string.tomato)
                                  , new GameItem(R.drawable.peper, R.raw.pepper, R.string.peper)
                                  , new GameItem(R.drawable.onion, R.raw.onion, R.string.onion)
                                  , new GameItem(R.drawable.radish, R.raw.radish, R.string.radish)
                                  , new GameItem(R.drawable.beet, R.raw.beet, R.string.beet)
                                  , new GameItem(R.drawable.mashroom, R.raw.mushroom, R.string.mashroom)

                          }));
          // Vehicles holds 14 items. The airplane drawable doubles as the category icon, and the
          // car sound is shared with the Toys game.
          games.put(GameType.Vehicles,new Game(
                        new GameItem[]{
                              new GameItem(R.drawable.bycicle, R.raw.bycicle, R.string.bycicle)
                              , new GameItem(R.drawable.rocket_ship, R.raw.rocket_ship, R.string.rocket_ship)
                              , new GameItem(R.drawable.submarine, R.raw.submarine, R.string.submarine)
                              , new GameItem(R.drawable.ship, R.raw.ship, R.string.ship)
                              , new GameItem(R.drawable.fire, R.raw.fire, R.string.fire)
                              , new GameItem(R.drawable.heli, R.raw.heli, R.string.heli)
                              , new GameItem(R.drawable.police, R.raw.police, R.string.police)
                              , new GameItem(R.drawable.bus, R.raw.bus, R.string.bus)
                              , new GameItem(R.drawable.car, R.raw.car, R.string.car)
                              , new GameItem(R.drawable.train, R.raw.train, R.string.train)
                              , new GameItem(R.drawable.airplane, R.raw.airplain, R.string.airplane)
                              , new GameItem(R.drawable.truck, R.raw.truck, R.string.truck)
                              , new GameItem(R.drawable.balloon, R.raw.air_balloon, R.string.balloon)
                              , new GameItem(R.drawable.tractor, R.raw.tractor, R.string.tractor)

                      }));

          // Toys holds 12 items. The car_toy item uses R.raw.car, the same sound as the car in
          // Vehicles, so both items play one clip.
          games.put(GameType.Toys,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.ball, R.raw.ball, R.string.ball)
                          , new GameItem(R.drawable.bear_toy, R.raw.bear_toy, R.string.bear_toy)
                          , new GameItem(R.drawable.car_toy, R.raw.car, R.string.car_toy)
                          , new GameItem(R.drawable.cubes, R.raw.cubes, R.string.cubes)
                          , new GameItem(R.drawable.doll, R.raw.doll, R.string.doll)
                          , new GameItem(R.drawable.drums, R.raw.drums, R.string.drums)
                          , new GameItem(R.drawable.lego, R.raw.lego, R.string.lego)
                          , new GameItem(R.drawable.pacifier, R.raw.pacifier, R.string.pacifier)
                          , new GameItem(R.drawable.puzzle, R.raw.puzzle, R.string.puzzle)
                          , new GameItem(R.drawable.slide, R.raw.slide, R.string.slide)
                          , new GameItem(R.drawable.stroller, R.raw.stroller, R.string.stroller)
                          , new GameItem(R.drawable.swing, R.raw.swing, R.string.swing)

                  }));
          // Clothes holds 16 items. The pans picture and title go with R.raw.pants.
          games.put(GameType.Clothes,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.boots, R.raw.boots, R.string.boots)
                          , new GameItem(R.drawable.coat, R.raw.coat, R.string.coat)
                          , new GameItem(R.drawable.dress, R.raw.dress, R.string.dress)
                          , new GameItem(R.drawable.gloves, R.raw.gloves, R.string.gloves)
                          , new GameItem(R.drawable.hat, R.raw.hat, R.string.hat)
                          , new GameItem(R.drawable.pans, R.raw.pants, R.string.pans)
                          , new GameItem(R.drawable.papillon, R.raw.papillon, R.string.papillon)
                          , new GameItem(R.drawable.scarf, R.raw.scarf, R.string.scarf)
                          , new GameItem(R.drawable.shirt, R.raw.shirt, R.string.shirt)
                          , new GameItem(R.drawable.shoes, R.raw.shoes, R.string.shoes)
                          , new GameItem(R.drawable.skirt, R.raw.skirt, R.string.skirt)
                          , new GameItem(R.drawable.socks, R.raw.socks, R.string.socks)
                          , new GameItem(R.drawable.sunglasses, R.raw.sunglasses, R.string.sunglasses)
                          , new GameItem(R.drawable.sweater, R.raw.sweater, R.string.sweater)
                          , new GameItem(R.drawable.tie, R.raw.tie, R.string.tie)
                          , new GameItem(R.drawable.underware, R.raw.underware, R.string.underware)

                  }));
          // Food holds 12 items. Its names cross over with Animals: here R.drawable.chicken pairs
          // with R.raw.chicken_food, while Animals pairs R.drawable.chicken_animal with
          // R.raw.chicken.
          games.put(GameType.Food,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.bread, R.raw.bread, R.string.bread)
                          , new GameItem(R.drawable.cake, R.raw.cake, R.string.cake)
                          , new GameItem(R.drawable.chicken, R.raw.chicken_food, R.string.chicken_food)
                          , new GameItem(R.drawable.chocolate, R.raw.chocolate, R.string.chocolate)
                          , new GameItem(R.drawable.ckookie, R.raw.coockies, R.string.ckookie)
                          , new GameItem(R.drawable.egg, R.raw.egg, R.string.egg)
                          , new GameItem(R.drawable.ice_cream, R.raw.ice_cream, R.string.ice_cream)
                          , new GameItem(R.drawable.juice, R.raw.juice, R.string.juice)
                          , new GameItem(R.drawable.omlete, R.raw.omlet, R.string.omlete)
                          , new GameItem(R.drawable.pasta_plate, R.raw.pasta, R.string.pasta_plate)
                          , new GameItem(R.drawable.pizza, R.raw.pizza, R.string.pizza)
                          , new GameItem(R.drawable.sandwitch, R.raw.sandwich, R.string.sandwitch)

                  }));
          // Body is the smallest game, with 8 items. Titles don't always follow the file names:
          // the legs picture uses R.string.leg and the belly picture uses R.string.stomack.
          games.put(GameType.Body,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.eye, R.raw.eye, R.string.eye)
                          , new GameItem(R.drawable.ear, R.raw.ear, R.string.ear)
                          , new GameItem(R.drawable.nose, R.raw.nose, R.string.nose)
                          , new GameItem(R.drawable.hand_left, R.raw.hand, R.string.hand)
                          , new GameItem(R.drawable.legs, R.raw.legs, R.string.leg)
                          , new GameItem(R.drawable.mouth_1, R.raw.mouth, R.string.mouth)
                          , new GameItem(R.drawable.hair, R.raw.hair, R.string.hair)
                          , new GameItem(R.drawable.belly, R.raw.belly, R.string.stomack)


                  }));
          // Dishes holds 10 items, and the sir drawable and title pair with R.raw.pot. After this
          // last put the map holds nine games and 130 items in total.
          games.put(GameType.Dishes,new Game(
                  new GameItem[]{
                          new GameItem(R.drawable.bottle, R.raw.bottle, R.string.bottle)
                          , new GameItem(R.drawable.fork, R.raw.fork, R.string.fork)
                          , new GameItem(R.drawable.glass, R.raw.glass, R.string.glass)
                          , new GameItem(R.drawable.kettle, R.raw.kettle, R.string.kettle)
                          , new GameItem(R.drawable.knife, R.raw.knife, R.string.knife)
                          , new GameItem(R.drawable.pan, R.raw.pan, R.string.pan)
                          , new GameItem(R.drawable.plate, R.raw.plate, R.string.plate)
                          , new GameItem(R.drawable.rolling_pun, R.raw.rolling_pun, R.string.rolling_pun)
                          , new GameItem(R.drawable.sir, R.raw.pot, R.string.sir)
                          , new GameItem(R.drawable.spoon, R.raw.spoon, R.string.spoon)


                  }));
      }
        /**
         * Builds a new list on every call by walking each Game in games and appending its items,
         * which gives 130 entries for the data above. Items keep their array order within a game,
         * but the games follow HashMap iteration order, so callers should not rely on which
         * category comes first. Adding or removing entries in the returned list leaves AppData
         * untouched. The GameItem objects inside are the shared ones, though, so changing their
         * fields changes them for every caller.
         */
        public static List<GameItem> getAllGameItems(){
            List<GameItem> items = new ArrayList<>();
            // Nothing is deduplicated, so two items that share a sound id, like car and car_toy,
            // both appear.
            for (Game g : games.values()){
                for (GameItem item : g.items){
                    items.add(item);
                }
            }
            return items;
        }
}
