package com.dalrinex.fss;

enum FSSScreenOrientation {
    portrait,
    landscape
}
