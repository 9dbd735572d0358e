/*
 * Starts the application: the ball pane sits between a next button and the pane's text area in a
 * 300 by 300 window.
 */
import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

// Ball Study     

public class study extends Application
{
   public void start(Stage primaryStage)
   {
      StudyPane pane = new StudyPane();

  	   Button but = new Button("next");
	// button and button pane
		
      HBox butbox = new HBox(but);	      

	   // Each press steps the shown position from start to first contact to second contact and
	   // back.
	   but.setOnAction((e) ->  { pane.move((pane.state+1)%3);});

      pane.solve();
   
      VBox vbox = new VBox(butbox,pane,pane.area);
      

      Scene scene = new Scene(vbox,300,300);  
      primaryStage.setTitle("Ball Study");
      primaryStage.setScene(scene);
      primaryStage.show();
   }
   
   public static void main(String[] args)
   {
      launch(args);
   }
}
