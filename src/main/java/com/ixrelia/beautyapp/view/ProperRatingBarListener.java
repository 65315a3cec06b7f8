/*
 * Single-method callback interface; implementers receive the ProperRatingBar passed to
 * onRatingChanged.
 */
package com.ixrelia.beautyapp.view;

public interface ProperRatingBarListener{
	void onRatingChanged(ProperRatingBar ratingBar);
}
