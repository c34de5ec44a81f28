/*
 * Draws a hangman picture in eleven stages, with each stroke growing to full size over about half
 * a second. The stage counter faze sets how many strokes onDraw paints: setAction moves it on by
 * one and animates, and setView jumps to a given stage. Both first compute every size from the
 * view's width and height through setMatmenys, so they must run after layout has given the view a
 * size. onDraw moves each unfinished stroke on by elapsed time and schedules another redraw until
 * the frame is complete.
 */
package com.if060051.hangman;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class DrawView extends View {

    /**
     * The three pens share one pencil-bitmap shader and differ only in stroke width, which comes
     * from dimension resources.
     */
    Paint paint1 = new Paint(), paint2 = new Paint(), paint3 = new Paint(); /*piesimo priemoniu sukurimas - pieestakas*/
	/**
	 * Stage 0 draws nothing, and stage 11 draws the whole figure.
	 */
	public int faze = 0;
	int framesPerSecond = 60; /*animaciju skaitikliai*/
	/**
	 * animationDuration is in milliseconds; startTime is reset on each stage change and read by
	 * onDraw.
	 */
	long animationDuration = 500, startTime;

    @SuppressWarnings("deprecation")
	public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.pencil); /*piesimo irankis - bitmap(paveiksliukas)*/
        // REPEAT tiling lets the pencil texture cover strokes of any length.
        BitmapShader shader  = new BitmapShader(b,Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
        Resources r = getResources();
        paint1.setShader(shader);
        paint1.setStrokeWidth(r.getDimension(R.dimen.paint_stroke_1)); /*kiekvienas pieestakas kaip isorine igyvendinamo maketo dalis turi atitinkamus matmenis*/
        paint1.setStyle(Paint.Style.STROKE);
        paint2.setShader(shader);
        paint2.setStrokeWidth(r.getDimension(R.dimen.paint_stroke_2));
        paint2.setStyle(Paint.Style.STROKE);
        paint3.setShader(shader);
        paint3.setStrokeWidth(r.getDimension(R.dimen.paint_stroke_3));
        paint3.setStyle(Paint.Style.STROKE);
        startTime = System.currentTimeMillis(); 
        this.postInvalidate();
    }

    public void setAction(){ /*initialisation of animation - kvieciamas tuomet, kai pradedama visa animacija*/
        // Sizes are computed lazily here because getWidth and getHeight return 0 before layout.
        if(!matmenysSudaryti) setMatmenys();
        faze++; /*pirma paeiles faze*/
        startTime = System.currentTimeMillis(); /*pradzios laikas*/
        invalidate();
    }
    public void setView(int faze){ /*iskvietus piesiama animaciju atsakingam faze*/
        if(!matmenysSudaryti) setMatmenys();
        this.faze = faze;
        startTime = System.currentTimeMillis();
        // Strokes of stages up to 3, and up to 5, snap to their final length so they appear at
        // once; later stages still animate from their current values.
        if(faze >= 3){
    		curr1 = end1;
    		curr2 = end2;
    		curr3 = end3;
        }
        if(faze >= 5){
    		curr4 = end4;
    		curr5 = end5;
        }
        invalidate();
    }

    /**
     * curr values are the lengths drawn now, end values are the targets, and start values are
     * fixed y positions along the body.
     */
    float end1 = 0, end2 = 0, end3, end4, end5, start7, start8, end8, start10, end11, end10, curr1 = 0, curr2 = 0, curr3 = 0, curr4 = 0, curr5 = 0, curr6 = 0, curr7, curr8 = 0, curr9 = 0, curr10 = 0, curr11 = 0, end6 , end7 , end9; /*animacijos piesimo matmenys*/

    boolean matmenysSudaryti = false;
    @Override
    public void onDraw(Canvas canvas) {
        // Time is measured from the last stage change, not the last frame, so the step added grows
        // on each redraw.
        long elapsedTime = System.currentTimeMillis() - startTime;
        // Each stage block overwrites this flag, so the highest stage drawn decides whether
        // another redraw is scheduled.
        boolean visasKadras = true;
        if(faze >= 1){ /*pirma faze*/
            if(curr1>end1){
                // For example, with width 400 and 100 ms elapsed, the step is 400*100/500 = 80 px;
                // the division is on longs, so the fraction is dropped.
                curr1-=(getWidth()*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr1<=end1){
                curr1=end1;
                visasKadras = true;
            }
            // The base runs from the right edge leftward to curr1, 4 px above the bottom.
            canvas.drawLine(getWidth(), getHeight() - 4, curr1, getHeight() - 4, paint1); /*apatine linija*/
        }
        if(faze >= 2){ /*antra faze*/
            if(curr2>end2){
                curr2-=(getHeight()*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr2<=end2){
                curr2=end2;
                visasKadras = true;
            }
            // The post rises from the bottom toward curr2.
            canvas.drawLine(4, getHeight(), 4, curr2, paint1);
        }
        if(faze >= 3){ /*trecia faze*/
            if(curr3<end3){
                curr3+=(end3*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr3>=end3){
                curr3=end3;
                visasKadras = true;
            }
            // The top beam grows rightward to 0.7 of the width.
            canvas.drawLine(4, 4, curr3, 4, paint1);
        }
        if(faze >= 4){ /*ketvirta faze*/
            if(curr4<end4){
                curr4+=(end4*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr4>=end4){
                curr4=end4;
                visasKadras = true;
            }
            // The brace runs from (4, 0.2w) toward (curr4, end4-curr4); at full length it ends at
            // (0.2w, 0) on the beam.
            canvas.drawLine(4, getWidth()*0.2f, curr4, end4 - curr4, paint1);
        }
        if(faze >= 5){ /*penkta faze*/

            if(curr5<end5){
                curr5+=(end5*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr5>=end5){
                curr5=end5;
                visasKadras = true;
            }
            // The rope hangs from the top centre down to 0.1 of the width.
            canvas.drawLine(getWidth()/2, 0, getWidth()/2, curr5, paint2);
        }
        if(faze >= 6){ /*sesta faze*/

            if(curr6<end6){
                curr6+=(end6*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr6>=end6){
                curr6=end6;
                visasKadras = true;
            }
            // The head is centred at 1.5*end5 with radius end5/2, so its top meets the rope end at
            // end5.
            canvas.drawCircle(getWidth()/2, end5*1.5f, curr6, paint3);
        }
        if(faze >= 7){ /*septinta faze*/

            if(curr7<end7){
                curr7+=((end7-start7)*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr7>=end7){
                curr7=end7;
                visasKadras = true;
            }
            // The body starts at start7 = 2*end5, the bottom of the head.
            canvas.drawLine(getWidth()/2, start7, getWidth()/2, curr7, paint3);
        }
        if(faze >= 8){ /*astunta faze*/
            if(curr8<end8){
                curr8+=(end8*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr8>=end8){
                curr8=end8;
                visasKadras = true;
            }
            // Both arms start at start8 and run at 45 degrees, left here and right in stage 9.
            canvas.drawLine(getWidth()/2, start8, getWidth()/2-curr8, start8+curr8, paint3);
        }
        if(faze >= 9){ /*devinta faze*/
            if(curr9<end9){
                curr9+=(end9*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr9>=end9){
                curr9=end9;
                visasKadras = true;
            }
            canvas.drawLine(getWidth()/2, start8, getWidth()/2+curr9, start8+curr9, paint3);
        }
        if(faze >= 10){ /*desimta faze*/
            if(curr10<end10){
                curr10+=(end10*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr10>=end10){
                curr10=end10;
                visasKadras = true;
            }
            // The legs start 2 px above the body end and slope with a 0.6 horizontal factor.
            canvas.drawLine(getWidth()/2, start10, getWidth()/2-curr10*0.6f, start10+curr10, paint3);
        }
        if(faze >= 11){ /*vienuolikta faze*/
            if(curr11<end11){
                curr11+=(end11*elapsedTime)/animationDuration;
                visasKadras = false;
            }
            if(curr11>=end11){
                curr11=end11;
                visasKadras = true;
            }
            canvas.drawLine(getWidth()/2, start10, getWidth()/2+curr11*0.6f, start10+curr11, paint3);
        }
        
        if(!visasKadras){
        	 // 500/60 in long division gives an 8 ms redraw delay.
        	 postInvalidateDelayed(animationDuration/framesPerSecond); /*jeigu animacijos kadrai yra ne pilni (jos vyksta, progresuoja) - animacija perpaisoma*/
        }
    }
    /**
     * With width 400 and height 600: end3 280, end4 80, end5 40, end6 20, start7 80, end7 260,
     * start8 122, end8 60, start10 258, end10 90.
     */
    public void setMatmenys(){ /*matmenys visiems elementams sudaryti*/
        // The base and the post start at full size and shrink toward end1 and end2, which are both
        // 0.
        curr1 = getWidth();
        curr2 = getHeight();
        end3 = getWidth()*0.7f;
        end4 = getWidth()*0.2f;
        end5 = getWidth()*0.1f;
        end6 = end5/2;
        start7 = end5*2;
        curr7 = start7;
        end7 = start7+getHeight()*0.3f;
        start8 = start7+getHeight()*0.07f;
        end8 = getHeight()*0.1f;
        end9=end8;
        start10 = end7 - 2;
        end10 = getHeight()*0.15f;
        end11 = end10;
        matmenysSudaryti = true;
    }

    @Override
    protected void onFinishInflate() {
        // Only defers to View; it adds no setup.
        super.onFinishInflate();
    }
}
