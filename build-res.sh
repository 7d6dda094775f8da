set -e
T=target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/r
S=""; P=""
for aar in $T/aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I $FW -J $T/r -F $T/app.ap_ --extra-packages "${P#:}"
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
