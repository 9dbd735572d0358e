/*
 * Tests the study window on the JavaFX thread. The toolkit starts once, then each test builds a
 * fresh window through onWindow and finds its parts by position in the scene's VBox. It fires
 * button presses or synthetic mouse presses, then checks the text area's verdicts and the blue
 * ball's centre. A failure inside the FX task is rethrown on the test thread, so JUnit reports it.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.geometry.Point2D;
import javafx.scene.control.Button;
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Each test opens the program's window through study.start and works on the FX thread.
class StudyTest
{
   /**
    * Receives the window and the three controls that onWindow found in its scene.
    */
   interface Check { void run(Stage stage, Button next, StudyPane pane, TextArea area); }

   /**
    * Platform.startup throws if the toolkit is already running, so it is called once for the whole
    * class.
    */
   @BeforeAll
   static void startToolkit() { Platform.startup(() -> {}); }

   static void onWindow(Check check) throws Throwable
   {
      FutureTask<Void> task = new FutureTask<>(() -> {
         Stage stage = new Stage();
         new study().start(stage);
         VBox root = (VBox) stage.getScene().getRoot();
         // Relies on layout order: root child 0 is an HBox holding the button first, child 1 is
         // the pane, child 2 is the text area; reordering breaks these casts.
         Button next = (Button) ((HBox) root.getChildren().get(0)).getChildren().get(0);
         check.run(stage, next, (StudyPane) root.getChildren().get(1), (TextArea) root.getChildren().get(2));
         return null;
      });
      Platform.runLater(task);
      // get blocks until the check ends; unwrapping ExecutionException surfaces the original
      // assertion error instead of a wrapper.
      try { task.get(); } catch (ExecutionException e) { throw e.getCause(); }
   }

   static void press(StudyPane pane, double x, double y)
   {
      // MouseEvent takes scene coordinates, so the pane-local point is converted first.
      Point2D s = pane.localToScene(x, y);
      Event.fireEvent(pane, new MouseEvent(MouseEvent.MOUSE_PRESSED, s.getX(), s.getY(), s.getX(), s.getY(),
            MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null));
   }

   static void assertShows(TextArea area, String text)
   {
      assertTrue(area.getText().contains(text), area.getText());
   }

   static void assertBlueAt(StudyPane pane, double x, double y)
   {
      assertEquals(x, pane.circ2.getCenterX(), 1e-9);
      assertEquals(y, pane.circ2.getCenterY(), 1e-9);
   }

   @Test
   void startShowsWindowAndSolution() throws Throwable
   {
      onWindow((stage, next, pane, area) -> {
         assertEquals("Ball Study", stage.getTitle());
         assertEquals("next", next.getText());
         assertShows(area, "A 80.0000 B -116.000 C 162.750");
         assertShows(area, "t1 = 1.18899  t2 = 1.71101");
      });
   }

   @Test
   void nextStepsToContactsAndBack() throws Throwable
   {
      onWindow((stage, next, pane, area) -> {
         next.fire();
         // The expected centre is (10 + 8t, 13 − 4t) scaled by 10 at t = time1; the third press
         // returns it to (100, 130).
         assertBlueAt(pane, (10 + 8*pane.time1)*10, (13 - 4*pane.time1)*10);
         next.fire();
         assertBlueAt(pane, (10 + 8*pane.time2)*10, (13 - 4*pane.time2)*10);
         next.fire();
         assertBlueAt(pane, 100, 130);
      });
   }

   @Test
   void clicksPlaceBallThenSetVelocity() throws Throwable
   {
      onWindow((stage, next, pane, area) -> {
         // The first press on the pane places the ball, and the second sets the velocity vector's
         // end.
         press(pane, 50, 60);
         assertBlueAt(pane, 50, 60);
         assertShows(area, "A==0, No motion");
         press(pane, 150, 70);
         assertEquals(150, pane.vec.getEndX(), 1e-9);
         assertEquals(70, pane.vec.getEndY(), 1e-9);
         assertShows(area, "t1 = 1.45599  t2 = 1.94995");
      });
   }

   @Test
   void solveVerdictsWithoutContact() throws Throwable
   {
      onWindow((stage, next, pane, area) -> {
         press(pane, 220, 80);
         press(pane, 230, 80);
         assertShows(area, "C<0, balls overlap at start");
         press(pane, 50, 60);
         press(pane, 60, 150);
         assertShows(area, "radical < 0, No solution");
         // With no solution, next leaves the ball at its placed start.
         next.fire();
         assertBlueAt(pane, 50, 60);
         press(pane, 50, 60);
         press(pane, 40, 60);
         assertShows(area, "B>0, balls moving away from one another");
      });
   }
}
