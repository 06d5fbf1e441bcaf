package com.dalrinex.fss;

enum FSSNetworkProtocolType {
    Policy,
    UserInfo
}
