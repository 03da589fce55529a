#!/usr/bin/env bash
# Unpacks the aar dependencies onto the classpath, compiles res/ with aapt into R, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes/com/android/tools $t/generated-sources/r
res=(-S src/main/res)
for f in $t/aar-files/*.aar; do
    d=$t/aar/$(basename "$f" .aar)
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$f" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d $t/classes
        done
    fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
rm -rf $t/classes/META-INF
packages=android.support.v7.appcompat:android.support.v7.recyclerview:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.v7.cardview:android.support.transition:android.support.mediacompat:android.arch.core:android.arch.lifecycle.livedata:android.arch.lifecycle.livedata.core:android.arch.lifecycle.viewmodel:com.bumptech.glide:cn.bingoogolapple.bgabanner:cn.bingoogolapple.refreshlayout:me.dm7.barcodescanner.core:me.dm7.barcodescanner.zxing:com.yanzhenjie.permission:com.github.ksoichiro.android.observablescrollview:com.alipay.sdk
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages $packages
# the project has its own com.sc.yunmeng.Manifest
rm -f $t/generated-sources/r/com/sc/yunmeng/Manifest.java
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.sc.yunmeng
PROPS
# certificate of the stand-in shop server (stubs/server), trusted by the app through javax.net.ssl.trustStore
if [ ! -f $t/stub-keystore.jks ]; then
    keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 3650 -storetype JKS \
        -keystore $t/stub-keystore.jks -storepass changeit -keypass changeit -dname "CN=www.shop.example" \
        -ext "SAN=dns:www.shop.example,dns:www.app-host.example,dns:www.app-server.example,dns:shop.example,dns:www.mall.example,dns:www.shop-mall.example,dns:img.shop.example,dns:img.mall.example,dns:img.shop-mall.example,dns:service.example"
fi
