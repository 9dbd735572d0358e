/*
 * Draws a fixed green ball and a moving blue ball with a velocity line, and finds when the moving
 * ball first and last touches the fixed one. Clicks alternately place the blue ball and aim its
 * velocity, and each click calls solve, which prints the quadratic's terms and roots and stores
 * them in time1 and time2; move then redraws the blue ball at the start or at either contact time.
 */
import javafx.scene.control.TextArea;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;
import javafx.scene.shape.Rectangle;

/*
[A, B, C]
{v.v, d.v, d.d - r*r) = 0
Global time, t, is relative to 0, so particle is at
d + v*t = 0
*/

public class StudyPane extends Pane
{
	/**
	 * Converts model units to pixels: positions and radii are multiplied by this when drawn and
	 * clicks are divided by it, so the white area spans 30 by 20 units.
	 */
	double scale = 10;
	double radius1,qx,qy;
	double radius2,px,py;
	double vx,vy;
	Circle circ1,circ2;
	Line  vec;
	/**
	 * Set by solve and left at -1 when there is no contact, so move skips them.
	 */
	double time1,time2;
	
	double width,height;
	TextArea area;
	boolean flag = true;
	/**
	 * Which position move last drew: 0 start, 1 first contact, 2 second contact.
	 */
	int state;
	
	// constructor for study pane
	StudyPane()
	{
		radius1 = 1.5;
		qx = 22;
		qy = 8;
		circ1 = new Circle(qx*scale, qy*scale, radius1*scale);	      	      	      			     	      			
		radius2 = 1.0;
		px = 10;
		py = 13;
		circ2 = new Circle(px*scale, py*scale, radius2*scale);	      	      	      			     	      			
		vx = 8;
		vy = -4;
		width = 300;
		height = 200;                    
		setStyle("-fx-background-color: honeydew;");		
		Rectangle rect = new Rectangle(0,0,width,height);
		rect.setFill(Color.WHITE);
		vec = new Line(px*scale, py*scale, (px+vx)*scale,(py+vy)*scale);
		circ1.setFill(Color.GREEN);
		circ2.setFill(Color.BLUE);
		getChildren().addAll(rect,vec,circ1,circ2);
		// this is your text window 
		area = new TextArea();
		area.setPrefRowCount(6);
		area.setWrapText(true);
		area.setEditable(false);
		area.appendText("Ball study");

		setOnMousePressed((MouseEvent e) -> {

		       double x = e.getX();
		       double y = e.getY();
		       // Resetting this makes the next button press show the first contact.
		       state = 0;
		       // even clicks position, allowing you to set the double position .px, .py
		       if (flag)
		       {
   		       px = x/scale;
   		       py = y/scale;
		          circ2.setCenterX(x);
			    circ2.setCenterY(y);		          
		          // A freshly placed ball has no motion until the next click aims it, so solve
		          // reports no motion.
		          vx = 0;	    
		          vy = 0;	   
		          flag = false;    
      		                 
		       }
		       else // odd clicks set velocity (vector to the click, .vx, .vy)
		       {
   		       vx = x/scale - px;	    
		          vy = y/scale - py;	    
		          flag = true;    	     
		       }
		       
	        vec.setStartX(px*scale);
           vec.setStartY(py*scale);
	        vec.setEndX((px+vx)*scale);
	        vec.setEndY((py+vy)*scale);		       
		       solve();
		  });		
	}

   // solves A*t*t + 2*B*t + C = 0 for the times at which the balls touch
   public void solve()
   {
      // With the defaults, d is (-12, 5) and the radii sum to 2.5, giving A 80, B -116, C 162.75
      // and radical 436, so t1 is about 1.19 and t2 about 1.71.
      time2 = -1;
      time1 = -1;
      double dx = px - qx;
      double dy = py - qy;
      double rsum = radius1 + radius2;
      double a = vx*vx + vy*vy;
      double b = vx*dx + vy*dy;
      double c = dx*dx + dy*dy - rsum*rsum;
      area.clear();
      area.appendText(String.format("A %g B %g C %g%n", a, b, c));
      // B is half the linear term, so the discriminant needs no factor of four.
      double radical = b*b - a*c;
      area.appendText(String.format("radical B*B - A*C =  %g%n", radical));
      // Overlap only adds a note; solving goes on.
      if (c < 0)
      {
         area.appendText(String.format("C<0, balls overlap at start%n"));
      }
      if (a <= 0)
      {
         area.appendText(String.format("A==0, No motion%n"));
         return;
      }
      if (radical < 0)
      {
         area.appendText(String.format("radical < 0, No solution%n"));
         return;
      }
      // A positive B means the gap is already growing.
      if (b > 0)
      {
         area.appendText(String.format("B>0, balls moving away from one another%n"));
         return;
      }
      double sqrtD = Math.sqrt(radical);
      time1 = (-b - sqrtD)/a;
      time2 = (-b + sqrtD)/a;
      area.appendText(String.format("t1 = %g  t2 = %g%n", time1, time2));
   }
    
   public void move(int state)
   {
   	this.state = state;
	if (state == 0) 
	{
    	   circ2.setCenterX(px*scale);
    	   circ2.setCenterY(py*scale);
	}
	// Only positive times are drawn; otherwise the ball stays where it was.
	if ((state == 1) && (time1 > 0))
        {
           circ2.setCenterX((px+vx*time1)*scale);
           circ2.setCenterY((py+vy*time1)*scale);
        }	   
	if ((state ==2) && (time2 > 0))
        {
           circ2.setCenterX((px+vx*time2)*scale);
           circ2.setCenterY((py+vy*time2)*scale);
        }			
	
    }
}
